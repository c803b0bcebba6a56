/*
 * Keeps the state of LocationFetcher.loadByKey across suspensions. The re-entry passes null for
 * the key, and savedKey is the field on this object that holds one.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadByKeyContinuation extends ContinuationImpl {
    public LocationFetcher savedFetcher;
    public String savedKey;
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public LoadByKeyContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, loadByKey can tell a resume from a fresh call, whose label starts
        // at 0.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.loadByKey(null, this);
    }
}
