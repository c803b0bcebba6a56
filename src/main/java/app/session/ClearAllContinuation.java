/*
 * Keeps the resumption state for the static LocationFetcher.clearAll, which takes the fetcher as
 * an explicit argument. Only result and label change after construction.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearAllContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public ClearAllContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this entry into clearAll as a resume rather than a first call.
        this.label |= Integer.MIN_VALUE;
        return LocationFetcher.clearAll(this.fetcher, this);
    }
}
