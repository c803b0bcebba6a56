/*
 * Keeps the state of LocationFetcher.updateCollection between suspensions. The re-entry passes
 * null for both arguments, and savedCollection is the field on this object that holds a
 * collection.
 */
package app.session;

import java.util.Collection;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateCollectionContinuation extends ContinuationImpl {
    public LocationFetcher savedFetcher;
    public Collection savedCollection;
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public UpdateCollectionContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The sign bit lets updateCollection tell this resumed entry from a fresh call, whose
        // label starts at 0.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.updateCollection(null, null, this);
    }
}
