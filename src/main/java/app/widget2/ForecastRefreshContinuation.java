/*
 * Resumable frame for Widget3x1Renderer.buildRemoteViews, holding the provider, a Location2, a
 * RemoteViews and a widget id between suspension and resume.
 */
package app.widget2;

import android.widget.RemoteViews;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import location.Location2;

public final class ForecastRefreshContinuation extends ContinuationImpl {
    public int label;
    public Widget3x1Renderer L$0;
    public Location2 L$1;
    public RemoteViews L$2;
    public int widgetId;
    public Object result;
    public final Widget3x1Renderer this$0;

    public ForecastRefreshContinuation(Widget3x1Renderer provider, Continuation completion) {
        super(completion);
        this.this$0 = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags a resume, so buildRemoteViews picks up this frame's saved
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildRemoteViews(0, null, null, null, this);
    }
}
