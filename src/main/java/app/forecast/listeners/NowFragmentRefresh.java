/*
 * Runs on each weather UI model emission but ignores the model and reads the current location from
 * the main view model's state. When a location is present it compares the location with the one in
 * the forecast view model. A first location or new coordinates start a full forecast refresh. The
 * same coordinates rebuild the forecast summaries only if the cache key, locale key or query has
 * changed. After that, alerts are loaded for the location and a location update task is launched
 * on the IO dispatcher. With no location nothing happens.
 */
package app.forecast.listeners;

import app.compat.PrefsBase;
import app.forecast.ForecastRefreshContinuation;
import app.forecast.ForecastViewModel;
import app.weather.WeatherNowState;
import app.weather.ui.AlertsViewModel;
import app.weather.ui.WeatherUiModel;
import com.torraria.forecast.main.WeatherNowFragment;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import location.Location2;
import app.locale.Locales;
import java.util.Objects;
import location.ResultUtils;
import prefs.AppPreferences;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.List;

public final class NowFragmentRefresh extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final WeatherNowFragment fragment;

    public NowFragmentRefresh(final WeatherNowFragment fragment, final Continuation continuation2) {
        super(2, continuation2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        final NowFragmentRefresh nowFragmentRefresh = (NowFragmentRefresh)this.create((WeatherUiModel)o, (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        nowFragmentRefresh.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(final Object o) {
        ResultUtils.throwOnFailure(o);
        final WeatherNowFragment fragment = this.fragment;
        // The state value is cast and read without a null check, so a null state would throw here.
        final Location2 locationData = ((WeatherNowState)fragment.getMainViewModel().state.getValue()).getLocationData();
        if (locationData != null) {
            // Reading the lazy value creates the forecast view model on first use.
            final ForecastViewModel forecastViewModel = (ForecastViewModel)fragment.forecastViewModelLazy.getValue();
            final Location2 location = forecastViewModel.location;
            // Latitude and longitude are compared. A first location or new coordinates start a full
            // forecast refresh. A location with the same coordinates falls through to the key checks below.
            if (location == null || !Objects.equals(location.latitude, locationData.latitude) || !Objects.equals(location.longitude, locationData.longitude)) {
                // The refresh is launched on the view model's scope and returns at once, so the
                // steps below run without waiting for it.
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(forecastViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ForecastRefreshContinuation(forecastViewModel, locationData, null));
            }
            else if (!Objects.equals(forecastViewModel.cacheKey, AppPreferences.getInstance().getCacheKey()) || !Objects.equals(forecastViewModel.lastKey, Locales.currentKey()) || !Objects.equals(forecastViewModel.lastQuery, AppPreferences.getInstance().getQuery())) {
                // The stored keys are updated before mapping, so the next emission with unchanged
                // settings skips this branch even when no alerts list is available.
                forecastViewModel.cacheKey = AppPreferences.getInstance().getCacheKey();
                forecastViewModel.lastKey = Locales.currentKey();
                forecastViewModel.lastQuery = AppPreferences.getInstance().getQuery();
                final androidx.lifecycle.LiveData alertsSource = forecastViewModel.alertsSource;
                if (alertsSource != null) {
                    final List list = (List)alertsSource.getValue();
                    if (list != null) {
                        // The summaries are rebuilt by passing the alerts source's current list
                        // through forecastMapper. A null source or a null list leaves them
                        // unchanged.
                        forecastViewModel.forecastSummaries.setValue(forecastViewModel.forecastMapper.apply(list));
                    }
                }
            }
            ((AlertsViewModel)fragment.alertsViewModelLazy.getValue()).loadAlerts(locationData);
            final PrefsBase prefsBase = prefs.AppPreferences.environment();
            final CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // Launched on the preference environment's scheduler scope with the IO dispatcher. It
            // has no ordering with the forecast refresh launched above.
            BuildersKt.launch(prefsBase.scheduler, dispatcher, CoroutineStart.DEFAULT, new LocationUpdateTask(locationData, null));
        }
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(final Object o, final Continuation continuation2) {
        // create drops the emitted model, so the instance carries only the fragment.
        return new NowFragmentRefresh(this.fragment, continuation2);
    }
}
