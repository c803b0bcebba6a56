/*
 * Handles each emitted collection of items for the now fragment. It first refreshes the now
 * adapter. Then, when a location is known and the collection has at least one element, it launches
 * a background task that receives the location and the items.
 */
package app.forecast.listeners;

import app.compat.PrefsBase;
import app.weather.WeatherNowState;
import com.torraria.forecast.main.WeatherNowFragment;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import location.Location2;
import location.ResultUtils;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;

import java.util.Collection;
import kotlinx.coroutines.CoroutineStart;

public final class NowItemsUpdate extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final WeatherNowFragment fragment;
    /**
     * Holds the collection set by create, and it may be null.
     */
    public Object items;

    public NowItemsUpdate(final WeatherNowFragment fragment, final Continuation continuation2) {
        super(2, continuation2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(final Object o, final Object o1) {
        final NowItemsUpdate nowItemsUpdate = (NowItemsUpdate)this.create((Collection)o, (Continuation)o1);
        final Unit unit = Unit.INSTANCE;
        nowItemsUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(final Object o) {
        ResultUtils.throwOnFailure(o);
        final Collection items = (Collection)this.items;
        final WeatherNowFragment fragment = this.fragment;
        // The location is read from the main view model's state at the moment of emission, not
        // from the items.
        final Location2 locationData = ((WeatherNowState)fragment.getMainViewModel().state.getValue()).getLocationData();
        // Refresh happens before the checks, so the adapter is refreshed even for null or empty
        // items or a missing location.
        fragment.nowAdapter.refresh();
        // Flags a null or empty collection. For example, an empty list with a known location only
        // refreshes the adapter and launches nothing.
        final boolean b = items == null || items.isEmpty();
        if (locationData != null && !b) {
            final PrefsBase prefsBase = prefs.AppPreferences.environment();
            final CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // Runs on the preference environment's scheduler scope with the IO dispatcher and is
            // not awaited, so this block returns first.
            BuildersKt.launch(prefsBase.scheduler, dispatcher, CoroutineStart.DEFAULT, new LocationItemsTask(locationData, items, null));
        }
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(final Object items, final Continuation continuation2) {
        final NowItemsUpdate nowItemsUpdate = new NowItemsUpdate(this.fragment, continuation2);
        nowItemsUpdate.items = items;
        return nowItemsUpdate;
    }
}
