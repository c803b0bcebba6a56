/*
 * Holds the suspended state of WidgetRenderer.buildViews. Its fields cover a WidgetInfo, a
 * context, a BaseWidget builder, width, height, RemoteViews and several saved values.
 * invokeSuspend stores the resumed value and calls buildViews again, passing this object as its
 * last argument.
 */
package app.widget;

import android.content.Context;
import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetLoadContinuation extends ContinuationImpl {
    public WidgetInfo widgetInfo;
    public final WidgetRenderer renderer;
    public Context context;
    public Object savedValue;
    public Object state;
    public app.widget2.BaseWidget builder;
    public int width;
    public int height;
    public Object extra;
    public Object savedArg;
    public Object savedExtra;
    public int resumeFlags;
    public Object resultValue;
    public RemoteViews views;

    public WidgetLoadContinuation(WidgetRenderer widgetRenderer, Continuation continuation) {
        super(continuation);
        this.renderer = widgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Sets the sign bit so the suspend function knows it is being resumed.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.renderer.buildViews(null, null, null, 0, null, null, null, this);
    }
}
