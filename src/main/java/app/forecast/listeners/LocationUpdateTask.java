/*
 * A coroutine body written as a SuspendLambda: create gives each launch its own instance holding
 * the same location, invoke runs that instance's invokeSuspend with Unit, and the body redraws the
 * widgets at most once with no suspension point.
 */
package app.forecast.listeners;

import android.content.Context;

import app.util.WidgetUpdater;
import app.widget.WidgetDefaults;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import location.Location2;
import location.ResultUtils;

/**
 * The Now screen has loaded the weather of the location: widgets that show the location are
 * redrawn with it.
 */
public final class LocationUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Location2 location;

    public LocationUpdateTask(Location2 location, Continuation continuation) {
        super(2, continuation);
        this.location = location;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LocationUpdateTask(location, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LocationUpdateTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before any widget is touched.
        ResultUtils.throwOnFailure(result);
        // A null location, or a query WidgetDefaults does not support, leaves the widgets as they
        // are.
        if (location != null && WidgetDefaults.isSupported(location.query)) {
            Context context = prefs.AppPreferences.environment().getContext();
            WidgetUpdater.updateWidgets(context, false);
        }
        return Unit.INSTANCE;
    }
}
