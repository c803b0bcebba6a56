/*
 * Continuation for WeatherWidget4x1.setForeground. It holds int slots named position, offset and
 * total, plus a widget, RemoteViews, WidgetSize, Bundle and id, with count as the flag word.
 */
package app.widget2;

import android.os.Bundle;
import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;

import styles.WidgetSize;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BoundsContinuation extends ContinuationImpl {
    public int position;
    public int offset;
    public int total;
    public Object result;
    public int count;
    public final WeatherWidget4x1 owner;
    public WeatherWidget4x1 owner0;
    public RemoteViews views;
    public WidgetSize size;
    public Bundle extras;
    public int widgetId;


    public BoundsContinuation(WeatherWidget4x1 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // Sets count's sign bit (0 becomes 0x80000000), then passes this object to setForeground
        // with every other argument null or 0.
        this.count |= Integer.MIN_VALUE;
        return this.owner.setForeground(null, 0, null, null, null, this);
    }
}
