/*
 * Continuation for the FCM worker's suspend doWork, holding the resumed value and a step label.
 */
package app.weather.work;

import com.torraria.forecast.services.FCMWorker;

public final class FcmContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FcmContinuation(FCMWorker worker, kotlin.coroutines.Continuation completion) {
        super(completion);
        owner = worker;
    }

    public Object result;

    public int label;

    public final FCMWorker owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets label's sign bit, keeping the lower bits, then re-enters doWork passing this
        // object.
        label = label | Integer.MIN_VALUE;
        return owner.doWork(this);
    }
}
