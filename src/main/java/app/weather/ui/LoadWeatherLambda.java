/*
 * Coroutine body that points the view model at a location and rebuilds its two paging pipelines.
 * It records the location, fetcher key and language, then cancels the previous collection scope.
 * It then builds a forecast pager and an hourly pager, caches each flow in the view model scope,
 * and starts both collectors in a fresh supervisor scope. Running it again for another location
 * stops the old collectors before new ones start.
 */
package app.weather.ui;

import app.weather.lambdas.SourceFactoryLambda;
import app.weather.lambdas.TransformedFlow;

import factories.LocationSourceLambda;

import location.Location2;
import location.LocationResult;

import util.Locales;

import androidx.paging.PagingConfig;
import androidx.paging.PageFetcher;
import androidx.paging.Pager;

public final class LoadWeatherLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WeatherViewModel viewModel;
    public final Location2 location;

    public LoadWeatherLambda(WeatherViewModel weatherViewModel, Location2 location2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = weatherViewModel;
        this.location = location2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadWeatherLambda(this.viewModel, this.location, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Makes a fresh copy through create and runs its body at once, returning Unit; the body
        // shown always returns Unit and never suspends.
        LoadWeatherLambda lambda = (LoadWeatherLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Location2 location2 = this.location;
        // The wrapped, converted location is what gets stored, while the raw location2 is what the
        // hourly source factory receives.
        Location2 locationModel = Locales.toLocation(new LocationResult(location2));
        WeatherViewModel weatherViewModel = this.viewModel;
        weatherViewModel.currentLocation = locationModel;
        weatherViewModel.cachedKey = weatherViewModel.locationFetcher.getKey();
        weatherViewModel.cachedLanguage = app.locale.Locales.getLanguage();
        kotlinx.coroutines.CoroutineScope coroutineScope = weatherViewModel.scope;
        // Null until the first run assigns it below. Any earlier scope is cancelled before
        // being replaced.
        if (coroutineScope != null) {
            kotlinx.coroutines.CoroutineScopeKt.cancel(coroutineScope, null);
        }
        // Forecast pages hold 7 items each, and every other PagingConfig setting keeps its
        // default.
        PagingConfig pagingConfig = new PagingConfig(7);
        SourceFactoryLambda sourceFactory = new SourceFactoryLambda(weatherViewModel, 10);
        Pager pager = new Pager(pagingConfig, null, sourceFactory);
        kotlinx.coroutines.CoroutineScope viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(weatherViewModel);
        // cachedIn ties the cache to viewModelScope, not to the per-load scope, so cancelling that
        // scope does not end the cache.
        weatherViewModel.forecastFlow = androidx.paging.CachedPagingDataKt.cachedIn(pager.getFlow(), viewModelScope);
        // A SupervisorJob keeps one collector's failure from cancelling the other. The new scope
        // is stored in scope before the launch, and both the second launch and later cancellation
        // rely on that.
        kotlinx.coroutines.BuildersKt.launch(weatherViewModel.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CollectForecastLambda(weatherViewModel, null));
        // Page size 24, prefetch 12, placeholders on, initial load 72, at most 48 items. Paging
        // requires maxSize to be at least pageSize + 2 × prefetchDistance, which here is 24 + 24 =
        // 48, so the bound is exactly met.
        PagingConfig pagingConfig2 = new PagingConfig(24, 12, true, 72, 48);
        LocationSourceLambda locationSourceFactory = new LocationSourceLambda(2, weatherViewModel, location2);
        Pager pager2 = new Pager(pagingConfig2, null, locationSourceFactory);
        // The hourly pages pass through TransformedFlow before caching, so the cache holds the
        // transformed pages.
        weatherViewModel.currentFlow = androidx.paging.CachedPagingDataKt.cachedIn((kotlinx.coroutines.flow.Flow) new TransformedFlow(pager2.getFlow(), 3), androidx.lifecycle.ViewModelKt.getViewModelScope(weatherViewModel));
        kotlinx.coroutines.CoroutineScope coroutineScope2 = weatherViewModel.scope;
        if (coroutineScope2 != null) {
            kotlinx.coroutines.BuildersKt.launch(coroutineScope2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CollectCurrentLambda(weatherViewModel, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
