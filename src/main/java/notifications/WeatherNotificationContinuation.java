/*
 * Resumable state for WeatherNotificationWorker.doWork, mirroring the daily worker's continuation:
 * only the worker, the resumed value and the label flags.
 */
package notifications;

import com.torraria.forecast.notifications.WeatherNotificationWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WeatherNotificationContinuation extends ContinuationImpl {
    public final WeatherNotificationWorker worker;
    public Object result;
    public int labelBits;

    public WeatherNotificationContinuation(WeatherNotificationWorker worker, Continuation completion) {
        super(completion);

        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // The worker's doWork result becomes the outcome of this resume unless it asks to suspend
        // again.
        return this.worker.doWork(this);
    }
}
