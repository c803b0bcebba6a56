/*
 * Holds the suspended state of ForecastSource.loadRefresh between resumptions: the saved source
 * and load params, the resume value in result, and the current step in label. On resumption,
 * invokeSuspend re-enters loadRefresh with null params because that state is read back from this
 * object.
 */
package app.weather.ui;

import androidx.paging.PagingSource.LoadParams;

public final class ForecastFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ForecastSource savedSource;
    public LoadParams savedParams;
    public Object result;
    public int label;
    public final ForecastSource outer;

    public ForecastFetchContinuation(ForecastSource source, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadRefresh(null, this);
    }
}
