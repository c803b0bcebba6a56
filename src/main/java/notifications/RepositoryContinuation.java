/*
 * Resumable state for WeatherRepository.load, with public key, location info and context fields
 * that this class never assigns.
 */
package notifications;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import repository.WeatherRepository;

public final class RepositoryContinuation extends ContinuationImpl {
    public final WeatherRepository repository;
    public Object key;
    public Object locationInfo;
    public Object result;
    public Context context;
    public int labelBits;

    public RepositoryContinuation(WeatherRepository repository, Continuation completion) {
        super(completion);

        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE marks labelBits without disturbing its lower bits; a second
        // resume leaves the value unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.load(null, this);
    }
}
