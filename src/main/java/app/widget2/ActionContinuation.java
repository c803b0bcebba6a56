/*
 * Continuation for BaseWeatherWidget.setActions. Besides the resumed value and a flags word, it
 * carries slots for a widget, Bundle, RemoteViews, widget id and BackgroundStyle. On resume it
 * calls setActions again with itself as the continuation.
 */
package app.widget2;

import android.os.Bundle;
import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;

import app.widget.BackgroundStyle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {

    public Object result;
    public final BaseWeatherWidget owner;

    public int flags;
    public BaseWeatherWidget widget;
    public Bundle extras;
    public RemoteViews views;
    public int widgetId;
    public BackgroundStyle style;
    public ActionContinuation(BaseWeatherWidget owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // Sets the sign bit: 3 becomes 0x80000003.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.setActions(null, 0, null, null, null, null, null, this);
    }
}
