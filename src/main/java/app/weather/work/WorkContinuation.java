/*
 * Continuation for Entry.performWork, holding the resumed value, a step label and a LocationHelper
 * kept across suspension.
 */
package app.weather.work;

import app.location2.LocationHelper;

public final class WorkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public WorkContinuation(Entry entry, kotlin.coroutines.Continuation completion) {
        super(completion);
        owner = entry;
    }

    public Object result;

    public int label;

    public final Entry owner;

    public LocationHelper onButtonNo;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets label's sign bit, keeping its lower bits, then re-enters performWork with this
        // object.
        label = label | Integer.MIN_VALUE;
        return owner.performWork(this);
    }
}
