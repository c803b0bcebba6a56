/*
 * Resumable state for DailyWeatherNotificationWorker.doWork, holding only the worker, the last
 * resumed value and the label flags.
 */
package notifications;

import com.torraria.forecast.notifications.DailyWeatherNotificationWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DailyNotificationContinuation extends ContinuationImpl {
    public final DailyWeatherNotificationWorker worker;
    public Object result;
    public int labelBits;

    public DailyNotificationContinuation(DailyWeatherNotificationWorker worker, Continuation completion) {
        super(completion);

        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // The resumed value is saved before the call, so it is already in place when doWork
        // receives this object.
        return this.worker.doWork(this);
    }
}
