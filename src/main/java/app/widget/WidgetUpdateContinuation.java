/*
 * Holds the suspended state of WidgetRenderer.updateWidget, that is, a stage counter and the
 * resumed result. invokeSuspend calls updateWidget again, passing this object as the continuation.
 */
package app.widget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetUpdateContinuation extends ContinuationImpl {
    public int stage;
    public final WidgetRenderer renderer;
    public Object result;
    public int resumeFlags;

    public WidgetUpdateContinuation(WidgetRenderer widgetRenderer, Continuation continuation) {
        super(continuation);
        this.renderer = widgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption for updateWidget.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.renderer.updateWidget(null, null, 0, this);
    }
}
