/*
 * Keeps the state of LocationFetcher.storeLocationWithKey across suspensions. Both value arguments
 * are passed as null on re-entry, and savedLocation, savedKey and savedIndex are the fields on
 * this object that hold values between steps.
 */
package app.session;

import location.Location2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreLocationWithKeyContinuation extends ContinuationImpl {
    public final LocationFetcher fetcher;
    public LocationFetcher savedFetcher;
    public Location2 savedLocation;
    public String savedKey;
    public int savedIndex;
    public Object result;
    public int label;

    public StoreLocationWithKeyContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit lets storeLocationWithKey tell this resumed call apart from a fresh one,
        // whose label starts at 0.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.storeLocationWithKey(null, null, this);
    }
}
