/*
 * Carries the suspended state of WeatherRepository.fetch. On resumption, invokeSuspend records the
 * delivered value in result and flags label. It then calls fetch again with a null first argument
 * and this object as its continuation.
 */
package app.paging;

import app.weather.lambdas.WeatherRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation  extends ContinuationImpl {

    public Object result;

    public int label;
    public final WeatherRepository owner;

    public LoadContinuation(WeatherRepository weatherRepository, Continuation continuation) {
        super(continuation);
        this.owner = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }


}
