/*
 * Resumable state for WeatherRepository.fetchCurrent, holding the repository, the resumed value,
 * an int state field that is never written here, and the label flags.
 */
package notifications;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import repository.WeatherRepository;

public final class FetchCurrentContinuation extends ContinuationImpl {
    public final WeatherRepository repository;
    public Object result;
    public int state;
    public int labelBits;

    public FetchCurrentContinuation(WeatherRepository repository, Continuation completion) {
        super(completion);

        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting only the sign bit leaves the low bits of labelBits as they were.
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.fetchCurrent(null, 0, this);
    }
}
