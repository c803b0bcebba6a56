/*
 * Keeps the state of LocationFetcher.fetchRangeAtTime across suspensions. The re-entry passes
 * null, 0 and null, so the time, count and key that the method works with sit in savedTime,
 * savedCount and savedKey.
 */
package app.session;

import java.time.ZonedDateTime;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchRangeAtTimeContinuation extends ContinuationImpl {
    public final LocationFetcher fetcher;
    public LocationFetcher savedFetcher;
    public ZonedDateTime savedTime;
    public String savedKey;
    public int savedCount;
    public Object result;
    public int label;

    public FetchRangeAtTimeContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume. A fresh call starts with label 0 and never has this bit
        // set.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.fetchRangeAtTime(null, 0, null, this);
    }
}
