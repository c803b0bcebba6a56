package app.weather.ui;

import app.paging.s3_2;

/**
 * Saved state for ForecastSource.loadPage. The params, source and two ints are kept across a
 * suspension.
 */
public final class RefreshContinuation extends dg.c_2 {
    public int label;
    public ForecastSource savedSource;
    public s3_2 savedParams;
    public int firstSavedInt;
    public int secondSavedInt;
    public Object result;
    public final ForecastSource outer;

    public RefreshContinuation(ForecastSource source, bg.d_2 continuation) {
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
