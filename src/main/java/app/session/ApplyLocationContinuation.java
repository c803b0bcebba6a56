/*
 * Keeps the suspended state of LocationFetcher.applyLocation. The fetcher is fixed when the object
 * is built, and savedFetcher and savedLocation are public fields that LocationFetcher fills
 * between resumptions.
 */
package app.session;

import location.Location2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyLocationContinuation extends ContinuationImpl {
    public LocationFetcher savedFetcher;
    public Location2 savedLocation;
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public ApplyLocationContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets applyLocation tell a resumed call from a fresh one, whose
        // label starts at 0.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.applyLocation(null, this);
    }
}
