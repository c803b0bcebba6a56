/*
 * Resumable frame for BaseWidget.refreshWeatherWidget, storing the widget, a Location2, a
 * RemoteViews and a widget id while that method is suspended.
 */
package app.widget2;

import android.widget.RemoteViews;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import location.Location2;

public final class WidgetRefreshContinuation extends ContinuationImpl {
    public int label;
    public BaseWidget L$0;
    public Location2 L$1;
    public RemoteViews L$2;
    public int widgetId;
    public Object result;
    public final BaseWidget this$0;

    public WidgetRefreshContinuation(BaseWidget provider, Continuation completion) {
        super(completion);
        this.this$0 = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, refreshWeatherWidget can tell that it is resuming this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshWeatherWidget(0, null, null, null, this);
    }
}
