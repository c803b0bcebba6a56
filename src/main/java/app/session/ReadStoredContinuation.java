/*
 * Keeps the resumption state of LocationFetcher.readStored. Only result and label change after
 * construction, so readStored carries nothing else between suspensions.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadStoredContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public ReadStoredContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit lets readStored tell a resumed entry apart from a first call, whose label
        // starts at 0.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.readStored(this);
    }
}
