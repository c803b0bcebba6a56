package app.widget2;

import android.os.Bundle;

import kotlin.coroutines.Continuation;

import location.Location2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.weather.ui.WeatherUiModel;

/**
 * Continuation for WeatherWidget4x1.updateContent that carries a Location2, Bundle,
 * WeatherUiModel, widget id and an untyped widget field.
 */
public final class FlagContinuation extends ContinuationImpl {
    public Object result;
    public final WeatherWidget4x1 owner;
    public Object widget;
    public int flags;
    public Location2 location;
    public Bundle extras;
    public WeatherUiModel model;
    public int widgetId;

    public FlagContinuation(WeatherWidget4x1 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.flags |= Integer.MIN_VALUE;
        // Returns updateContent's value unchanged; ContinuationImpl reads it either as the
        // suspended marker or as the final result.
        return this.owner.updateContent(0, null, null, null, this);
    }
}
