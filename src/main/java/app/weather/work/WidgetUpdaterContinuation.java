/*
 * Continuation for the widget updater worker's suspend doWork. It holds the resumed value, a step
 * label and two worker references kept across suspensions.
 */
package app.weather.work;

import com.torraria.forecast.services.WidgetUpdaterWorker;

public final class WidgetUpdaterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public WidgetUpdaterContinuation(WidgetUpdaterWorker worker, kotlin.coroutines.Continuation completion) {
        super(completion);
        owner = worker;
    }

    public Object result;

    public int label;

    public final WidgetUpdaterWorker owner;

    public WidgetUpdaterWorker L$0;
    public WidgetUpdaterWorker L$1;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the top bit of label, then doWork is called again
        // with this object.
        label = label | Integer.MIN_VALUE;
        return owner.doWork(this);
    }
}
