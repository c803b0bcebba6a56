package app.widget;

import continuations.Continuation2;
import suspending.ContinuationImpl;

/**
 * Resume state for refreshWidget. Every resume passes null and zero arguments.
 */
public final class WidgetRefreshContinuation extends ContinuationImpl {
    public int stage;
    public final WidgetRenderer renderer;
    public Object result;
    public int resumeFlags;

    public WidgetRefreshContinuation(WidgetRenderer widgetRenderer, Continuation2 continuation) {
        super(continuation);
        this.renderer = widgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.renderer.refreshWidget(null, null, 0, this);
    }
}
