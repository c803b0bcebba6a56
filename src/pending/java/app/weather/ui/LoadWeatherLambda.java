package app.weather.ui;

import app.weather.lambdas.SourceFactoryLambda;
import app.weather.lambdas.TransformedFlow;

import factories.LocationSourceLambda;

import place.Location2;
import place.LocationResult;

import util.Locales;

import app.paging.a3_2;
import app.paging.v1_2;
import app.paging.z2_2;

/**
 * Rebuilds both pagers for a new location and restarts collecting them in a fresh scope.
 */
public final class LoadWeatherLambda extends dg.h_2 implements ig.c_2 {
    public final WeatherViewModel viewModel;
    public final Location2 location;

    public LoadWeatherLambda(WeatherViewModel weatherViewModel, Location2 location2, bg.d_2 continuation) {
        super(2, continuation);
        this.viewModel = weatherViewModel;
        this.location = location2;
    }

    @Override
    public final bg.d_2 create(Object obj, bg.d_2 continuation) {
        return new LoadWeatherLambda(this.viewModel, this.location, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body's result is ignored, and unit is always returned.
        LoadWeatherLambda lambda = (LoadWeatherLambda) create((yi.b0_2) obj, (bg.d_2) obj2);
        xf.m_2 unit = xf.m_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cg.a_2 suspended = cg.a_2.COROUTINE_SUSPENDED;
        h7.m_2.q0(obj);
        Location2 location2 = this.location;
        Location2 locationModel = Locales.toLocation(new LocationResult(location2));
        WeatherViewModel weatherViewModel = this.viewModel;
        // Location, key and language are set before either pager is built.
        weatherViewModel.currentLocation = locationModel;
        weatherViewModel.cachedKey = weatherViewModel.locationFetcher.getKey();
        weatherViewModel.cachedLanguage = Locales.getLanguage();
        yi.b0_2 coroutineScope = weatherViewModel.scope;
        // Null until the first run assigns it below. Any earlier scope goes through m.f_2.s before
        // being replaced.
        if (coroutineScope != null) {
            m.f_2.s(coroutineScope);
        }
        a3_2 pagingConfig = new a3_2(7, 0, 0, 62);
        SourceFactoryLambda sourceFactory = new SourceFactoryLambda(weatherViewModel, 10);
        v1_2 pager = new v1_2(new z2_2(sourceFactory, null), null, pagingConfig);
        yi.b0_2 viewModelScope = com.bumptech.glide.d_2.s(weatherViewModel);
        weatherViewModel.forecastFlow = jg.h_2.f(pager.f, viewModelScope);
        // The new scope is stored before the forecast collector is launched in it. The
        // current-conditions collector below is launched in the same scope.
        lf.d0_2.n(weatherViewModel.scope = m.f_2.e(h7.m_2.b()), null, 0, new CollectForecastLambda(weatherViewModel, null), 3);
        a3_2 pagingConfig2 = new a3_2(24, 12, 48, 44);
        LocationSourceLambda locationSourceFactory = new LocationSourceLambda(2, weatherViewModel, location2);
        v1_2 pager2 = new v1_2(new z2_2(locationSourceFactory, null), null, pagingConfig2);
        // Current pages pass through TransformedFlow before being shared in the view-model scope,
        // unlike the forecast pages.
        weatherViewModel.currentFlow = jg.h_2.f(new TransformedFlow(pager2.f, 3), com.bumptech.glide.d_2.s(weatherViewModel));
        yi.b0_2 coroutineScope2 = weatherViewModel.scope;
        if (coroutineScope2 != null) {
            lf.d0_2.n(coroutineScope2, null, 0, new CollectCurrentLambda(weatherViewModel, null), 3);
        }
        return xf.m_2.a;
    }
}
