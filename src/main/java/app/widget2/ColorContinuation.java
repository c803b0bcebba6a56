/*
 * Continuation for the static BaseWidgetProvider.buildWidget, carrying a Location2, Bundle,
 * WeatherUiModel and widget id next to the resumed value and flags.
 */
package app.widget2;

import android.os.Bundle;

import kotlin.coroutines.Continuation;

import location.Location2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.weather.ui.WeatherUiModel;

public final class ColorContinuation extends ContinuationImpl {

	public Object result;
	public final BaseWidgetProvider owner;
	public Object owner0;
	public int flags;
	public Location2 location;
	public Bundle extras;
	public WeatherUiModel model;
	public int widgetId;

	public ColorContinuation(BaseWidgetProvider owner,
			Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.flags |= Integer.MIN_VALUE;
		// Because buildWidget is static, it receives the owning provider as its first argument;
		// the remaining arguments are 0, null and this continuation.
		return BaseWidgetProvider.buildWidget(this.owner, 0, null, this);
	}

}
