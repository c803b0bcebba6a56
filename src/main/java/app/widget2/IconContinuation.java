/*
 * Continuation for WeatherWidget4x2.updateExtras. On resume it records the value in result, sets
 * the high bit of flags and calls updateExtras with itself.
 */
package app.widget2;

import android.os.Bundle;
import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;

import location.Location2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IconContinuation extends ContinuationImpl {
	public Object result;
	public final WeatherWidget4x2 owner;
	public WeatherWidget4x2 owner0;
	public int flags;
	public Location2 location;
	public Bundle extras;
	public RemoteViews views;
	public int widgetId;

	public IconContinuation(WeatherWidget4x2 owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		this.flags |= Integer.MIN_VALUE;
		// Every other argument is 0 or null; only this continuation object is passed through.
		return this.owner.updateExtras(0, null, null, null, this);
	}
}
