/*
 * Resumable frame for WeatherWidget4x1.buildWeatherViews. It keeps the provider, a Location2, a
 * Bundle, a RemoteViews and a widget id between suspensions and hands control back to that method
 * on resume.
 */
package app.widget2;

import android.os.Bundle;
import android.widget.RemoteViews;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import location.Location2;

public final class DailyBundleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public WeatherWidget4x1 L$0;
    public Location2 L$1;
    public Bundle L$2;
    public RemoteViews L$3;
    public int widgetId;
    public final WeatherWidget4x1 this$0;

    public DailyBundleContinuation(WeatherWidget4x1 provider, Continuation completion) {
        super(completion);
        this.this$0 = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label signals a resume rather than a first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildWeatherViews(0, null, null, null, this);
    }
}
