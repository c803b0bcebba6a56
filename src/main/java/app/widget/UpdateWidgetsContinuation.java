/*
 * Holds the suspended state of WidgetRenderer.updateWidgets. Its fields cover an array of app
 * widget ids, a count, two indexes, an AppWidgetManager, a context, a renderer and the current
 * WidgetInfo. invokeSuspend records the resumed value and calls updateWidgets again, passing this
 * object as the continuation.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateWidgetsContinuation extends ContinuationImpl {
    public WidgetInfo widgetInfo;
    public final WidgetRenderer outerRenderer;
    public Context context;
    public Object result;
    public AppWidgetManager appWidgetManager;
    public WidgetRenderer renderer;
    public int widgetCount;
    public int resumeFlags;
    public int widgetIndex;
    public int loopIndex;
    public int[] appWidgetIds;

    public UpdateWidgetsContinuation(WidgetRenderer widgetRenderer, Continuation continuation) {
        super(continuation);
        this.outerRenderer = widgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of updateWidgets; result keeps what the
        // suspension delivered.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.outerRenderer.updateWidgets(null, null, null, null, this);
    }
}
