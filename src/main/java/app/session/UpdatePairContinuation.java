/*
 * Keeps the state of LocationFetcher.updatePair across suspensions. The re-entry passes null for
 * both value arguments, and only savedFetcher, result and label are kept here.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdatePairContinuation extends ContinuationImpl {
    public LocationFetcher savedFetcher;
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public UpdatePairContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume. A fresh call to updatePair starts with label 0.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.updatePair(null, null, this);
    }
}
