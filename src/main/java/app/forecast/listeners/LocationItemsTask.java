package app.forecast.listeners;

import android.content.Context;

import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import location.Location2;
import location.ResultUtils;
import notifications.AlertLoader;

/**
 * The Now screen shows weather alerts for the location: the alert notifications are brought up to
 * date (AlertLoader posts the ones not posted yet, for the home location and while alerts are
 * switched on).
 */
public final class LocationItemsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Location2 location;
    public final Collection items;

    public LocationItemsTask(Location2 location, Collection items, Continuation continuation) {
        super(2, continuation);
        this.location = location;
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LocationItemsTask(location, items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LocationItemsTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        if (items != null && !items.isEmpty()) {
            Context context = prefs.AppPreferences.environment().getContext();
            AlertLoader.postAlerts(context, location);
        }
        return Unit.INSTANCE;
    }
}
