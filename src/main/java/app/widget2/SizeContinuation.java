/*
 * Continuation for WeatherWidget4x2.updateContent, carrying an untyped state, widget id,
 * Location2, Bundle and WeatherUiModel. Resuming stores the value and re-enters updateContent.
 */
package app.widget2;

import android.os.Bundle;

import kotlin.coroutines.Continuation;

import location.Location2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.weather.ui.WeatherUiModel;

public final class SizeContinuation extends ContinuationImpl {
	public Object result;
	public final WeatherWidget4x2 owner;
	public Object state;
	public int flags;
	public int widgetId;
	public Location2 location;
	public Bundle extras;
	public WeatherUiModel model;

	public SizeContinuation(WeatherWidget4x2 owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		// Only the sign bit changes: flags 1 becomes 0x80000001, and a second OR leaves it as it
		// is.
		this.flags |= Integer.MIN_VALUE;
		return this.owner.updateContent(0, null, null, null, this);
	}
}
