/*
 * Keeps the state of the static LocationFetcher.collectAll across suspensions. Nothing here sets
 * savedFetcher or savedList; LocationFetcher reads and writes them.
 */
package app.session;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectAllContinuation extends ContinuationImpl {
    public LocationFetcher savedFetcher;
    public ArrayList savedList;
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public CollectAllContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit lets collectAll tell a resumed call apart from a fresh one, whose label
        // starts at 0.
        this.label |= Integer.MIN_VALUE;
        return LocationFetcher.collectAll(this.fetcher, this);
    }
}
