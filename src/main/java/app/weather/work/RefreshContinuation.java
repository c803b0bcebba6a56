/*
 * Continuation for AstroTimes.refresh, holding the resumed value, a step label and values kept
 * between suspensions, one of them a LocationFetcher.
 */
package app.weather.work;

import app.session.LocationFetcher;

public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RefreshContinuation(AstroTimes transform, kotlin.coroutines.Continuation completion) {
        super(completion);
        owner = transform;
    }

    public Object result;

    public int label;

    public final AstroTimes owner;

    public Object L$0;
    public Object L$1;
    public LocationFetcher L$2;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets label's sign bit, keeping its lower bits, then re-enters refresh with null and this
        // object.
        label = label | Integer.MIN_VALUE;
        return owner.refresh(null, this);
    }
}
