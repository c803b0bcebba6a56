/*
 * Holds the suspended state of WidgetRenderer.refreshWidget, that is, a stage counter and the
 * resumed result. invokeSuspend calls refreshWidget again, passing this object as the
 * continuation.
 */
package app.widget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetRefreshContinuation extends ContinuationImpl {
    public int stage;
    public final WidgetRenderer renderer;
    public Object result;
    public int resumeFlags;

    public WidgetRefreshContinuation(WidgetRenderer widgetRenderer, Continuation continuation) {
        super(continuation);
        this.renderer = widgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption for refreshWidget.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.renderer.refreshWidget(null, null, 0, this);
    }
}
