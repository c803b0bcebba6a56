/*
 * Keeps the state of LocationFetcher.loadCurrent across suspensions. loadCurrent takes only the
 * continuation, so result, label and savedFetcher carry everything between steps.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCurrentContinuation extends ContinuationImpl {
    public LocationFetcher savedFetcher;
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public LoadCurrentContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this entry as a resume. A fresh call starts with label 0.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.loadCurrent(this);
    }
}
