/*
 * Holds the suspended state of WidgetRenderer.createLaunchIntent, with fields for a context, an
 * intent and a location. invokeSuspend records the resumed value and calls createLaunchIntent
 * again, passing this object as the continuation.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;

import kotlin.coroutines.Continuation;
import location.Location2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LaunchIntentContinuation extends ContinuationImpl {
    public Context context;
    public Intent intent;
    public Location2 location;
    public final WidgetRenderer renderer;
    public int resumeFlags;
    public Object result;

    public LaunchIntentContinuation(WidgetRenderer widgetRenderer, Continuation continuation) {
        super(continuation);
        this.renderer = widgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of createLaunchIntent; result keeps the
        // resumed value or failure.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.renderer.createLaunchIntent(null, null, this);
    }
}
