/*
 * Continuation for the widget worker's suspend doWork, holding only the resumed value and a step
 * label.
 */
package app.weather.work;

import com.torraria.forecast.services.WidgetWorker;

public final class WidgetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public WidgetContinuation(WidgetWorker worker, kotlin.coroutines.Continuation completion) {
        super(completion);
        owner = worker;
    }

    public Object result;

    public int label;

    public final WidgetWorker owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets label's sign bit, keeping its lower bits, then re-enters doWork passing this
        // object.
        label = label | Integer.MIN_VALUE;
        return owner.doWork(this);
    }
}
