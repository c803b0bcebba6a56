/*
 * Holds the suspended state of ForecastSource.loadPage between resumptions: the saved source, load
 * params and two integers, the resume value in result, and the step in label. On resumption,
 * loadPage is re-entered with null params because the state is read back from here.
 */
package app.weather.ui;

import androidx.paging.PagingSource.LoadParams;

public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public ForecastSource savedSource;
    public LoadParams savedParams;
    public int firstSavedInt;
    public int secondSavedInt;
    public Object result;
    public final ForecastSource outer;

    public RefreshContinuation(ForecastSource source, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadPage(null, this);
    }
}
