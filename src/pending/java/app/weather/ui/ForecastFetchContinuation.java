package app.weather.ui;

import app.paging.s3_2;

/**
 * Saved state for ForecastSource.loadRefresh. label holds the resume point, and result holds the
 * value it resumes with.
 */
public final class ForecastFetchContinuation extends dg.c_2 {
    public ForecastSource savedSource;
    public s3_2 savedParams;
    public Object result;
    public int label;
    public final ForecastSource outer;

    public ForecastFetchContinuation(ForecastSource source, bg.d_2 continuation) {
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
