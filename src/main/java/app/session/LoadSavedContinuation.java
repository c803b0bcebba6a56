/*
 * Keeps the state of LocationFetcher.loadSaved between suspensions. loadSaved takes no other
 * argument, so savedFetcher, result and label carry its progress from one step to the next.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSavedContinuation extends ContinuationImpl {
    public LocationFetcher savedFetcher;
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public LoadSavedContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so loadSaved does not treat this entry as a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.loadSaved(this);
    }
}
