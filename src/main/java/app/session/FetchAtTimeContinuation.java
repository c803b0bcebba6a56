/*
 * Keeps resumption state for LocationFetcher.fetchAtTime. savedFetcher, savedTime and savedKey are
 * left for that method to fill, because the re-entry below passes null for both of its value
 * arguments.
 */
package app.session;

import java.time.ZonedDateTime;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchAtTimeContinuation extends ContinuationImpl {
    public final LocationFetcher fetcher;
    public LocationFetcher savedFetcher;
    public ZonedDateTime savedTime;
    public String savedKey;
    public Object result;
    public int label;

    public FetchAtTimeContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells fetchAtTime that this entry is a resume, with result holding the
        // value just delivered.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.fetchAtTime(null, null, this);
    }
}
