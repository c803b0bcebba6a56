/*
 * Keeps the state of LocationFetcher.refreshSingle across suspensions. The re-entry passes null
 * for the method's first argument, and savedFetcher, result and label stay on this object.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshSingleContinuation extends ContinuationImpl {
    public LocationFetcher savedFetcher;
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public RefreshSingleContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume. A fresh call to refreshSingle starts with label 0.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.refreshSingle(null, this);
    }
}
