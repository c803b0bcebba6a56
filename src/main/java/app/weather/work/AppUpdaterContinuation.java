/*
 * Continuation object for the updater worker's suspend doWork. It carries the resumed value, a
 * step label and an update manager across suspension points.
 */
package app.weather.work;

import app.update.InAppUpdateManager;

import com.torraria.forecast.services.AppUpdaterWorker;

public final class AppUpdaterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AppUpdaterContinuation(AppUpdaterWorker worker, kotlin.coroutines.Continuation completion) {
        super(completion);
        owner = worker;
    }

    public Object result;

    public int label;

    public final AppUpdaterWorker owner;

    public InAppUpdateManager updateManager;
    public AppUpdaterWorker L$1;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets label's top bit, keeping its lower bits. It then
        // re-enters doWork with this same object.
        result = obj;
        label = label | Integer.MIN_VALUE;
        return owner.doWork(this);
    }
}
