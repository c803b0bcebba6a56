/*
 * Continuation for MaterialWidget4x4Provider.renderWidget, holding a WeatherUiModel, Location2,
 * Bundle, widget id and an untyped state alongside the resumed value.
 */
package app.widget2;

import android.os.Bundle;

import kotlin.coroutines.Continuation;

import location.Location2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.weather.ui.WeatherUiModel;

public final class BitmapContinuation extends ContinuationImpl {

	public Object result;

	public int flags;

	public Object state;
	public WeatherUiModel location0;
	public Location2 location;
	public Bundle extras;
	public int widgetId;

	public BitmapContinuation(MaterialWidget4x4Provider owner,
			Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	public final MaterialWidget4x4Provider owner;

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		// ORs in Integer.MIN_VALUE, so 2 becomes 0x80000002 and an already-set bit stays set, then
		// re-enters renderWidget.
		this.flags |= Integer.MIN_VALUE;
		return this.owner.renderWidget(0, null, null, null, this);
	}

}
