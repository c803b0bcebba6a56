/*
 * Resumable frame for LocationsWidget.buildViews, the largest in this group. Its fields keep six
 * ints, two floats, two RemoteViews, a Bundle, a List, a Context and a WeatherUiModel while that
 * method is suspended, and invokeSuspend re-enters the method with this frame.
 */
package app.widget2;

import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.weather.ui.WeatherUiModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class CurrentConditionsContinuation extends ContinuationImpl {
    public Context L$5;
    public WeatherUiModel L$6;
    public RemoteViews L$7;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int I$5;
    public float F$0;
    public float F$1;
    public Object result;
    public int label;
    public LocationsWidget L$0;
    public Object L$1;
    public List L$2;
    public Bundle L$3;
    public RemoteViews L$4;
    public final LocationsWidget this$0;

    public CurrentConditionsContinuation(LocationsWidget locationsWidget, Continuation completion) {
        super(completion);
        this.this$0 = locationsWidget;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // result carries the resumed value; the sign bit set next marks the call as a resume.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildViews(0, null, null, null, this);
    }
}
