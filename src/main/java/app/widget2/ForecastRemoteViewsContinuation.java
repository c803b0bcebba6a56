/*
 * Resumable frame for Widget4x2Renderer.buildRemoteViews. It stores the provider, a Location2, a
 * Bundle, a RemoteViews and an int while that method waits.
 */
package app.widget2;

import android.os.Bundle;
import android.widget.RemoteViews;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import location.Location2;

public final class ForecastRemoteViewsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Widget4x2Renderer L$0;
    public Location2 L$1;
    public Bundle L$2;
    public RemoteViews L$3;
    public int I$0;
    public final Widget4x2Renderer this$0;

    public ForecastRemoteViewsContinuation(Widget4x2Renderer provider, Continuation completion) {
        super(completion);
        this.this$0 = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the re-entered method that it is resuming its own frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildRemoteViews(0, null, null, null, this);
    }
}
