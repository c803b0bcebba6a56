package notifications;

import com.torraria.forecast.notifications.DailyWeatherNotificationWorker;

import bg.d_2;
import dg.c_2;

public final class DailyNotificationContinuation extends c_2 {
    public final DailyWeatherNotificationWorker worker;
    public Object result;
    public int labelBits;

    public DailyNotificationContinuation(DailyWeatherNotificationWorker worker, d_2 completion) {
        super(completion);

        this.worker = worker;
    }

    /**
     * Resumes by calling doWork again with this object. ORing in the sign bit leaves the lower
     * bits of labelBits unchanged.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
