/*
 * Resumable frame for WeatherWidget4x1.buildSizedViews, keeping the provider, a Location2, a
 * Bundle and a widget id while that method is suspended.
 */
package app.widget2;

import android.os.Bundle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import location.Location2;

public final class DailyRefreshContinuation extends ContinuationImpl {
    public int label;
    public WeatherWidget4x1 L$0;
    public Location2 L$1;
    public Bundle L$2;
    public int widgetId;
    public Object result;
    public final WeatherWidget4x1 this$0;

    public DailyRefreshContinuation(WeatherWidget4x1 provider, Continuation completion) {
        super(completion);
        this.this$0 = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the frame as resuming, then re-enters buildSizedViews with this frame as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildSizedViews(0, null, null, null, this);
    }
}
