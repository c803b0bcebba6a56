/*
 * Keeps the state of the static LocationFetcher.refreshAll across suspensions. The fetcher is
 * passed back in explicitly, and savedFetcher is free for refreshAll to fill.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshAllContinuation extends ContinuationImpl {
    public LocationFetcher savedFetcher;
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public RefreshAllContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so refreshAll does not restart from label 0.
        this.label |= Integer.MIN_VALUE;
        return LocationFetcher.refreshAll(this.fetcher, this);
    }
}
