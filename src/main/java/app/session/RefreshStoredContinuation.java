/*
 * Keeps the state of LocationFetcher.refreshStored across suspensions. refreshStored takes only
 * the continuation, so savedFetcher, result and label carry its progress.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshStoredContinuation extends ContinuationImpl {
    public LocationFetcher savedFetcher;
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public RefreshStoredContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit lets refreshStored tell this resumed entry apart from a first call, whose
        // label starts at 0.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.refreshStored(this);
    }
}
