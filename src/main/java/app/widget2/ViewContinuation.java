/*
 * Continuation for WeatherWidget4x1.updateExtras, carrying a widget, Location2, RemoteViews and
 * widget id, with count as its flag word.
 */
package app.widget2;

import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;

import location.Location2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewContinuation extends ContinuationImpl {
	public Object result;
	public int count;
	public final WeatherWidget4x1 owner;
	public WeatherWidget4x1 widget;
	public Location2 location;
	public RemoteViews views;
	public int widgetId;

	public ViewContinuation(WeatherWidget4x1 owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		// Sets count's sign bit (1 becomes 0x80000001) and re-enters updateExtras with this
		// object.
		this.count |= Integer.MIN_VALUE;
		return this.owner.updateExtras(0, null, null, null, this);
	}
}
