/*
 * Keeps the state of LocationFetcher.processAll across suspensions. savedList and savedIterator
 * are public fields where processAll can keep a list and its position while it waits.
 */
package app.session;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessAllContinuation extends ContinuationImpl {
    public LocationFetcher savedFetcher;
    public Iterator savedIterator;
    public List savedList;
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public ProcessAllContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this entry as a resume. A fresh call to processAll starts with label
        // 0.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.processAll(this);
    }
}
