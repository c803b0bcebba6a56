package app.weather.ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import bj.i1_2;
import bj.j1_2;

import com.torraria.shared_resources.database.WeatherDatabase;

import app.session.LocationFetcher;

import types.o0_2;

import persistence.DatabaseProvider;

import place.Location2;

import storage.WeatherStore;

import app.paging.b3_2;
import app.paging.c3_2;

/**
 * Holds the forecast and current-conditions paging streams for one location. forecastData and
 * currentData receive their values through DualFlowCollector.
 */
public final class WeatherViewModel extends AndroidViewModel {
    public Location2 currentLocation;
    public String cachedKey;
    public String cachedLanguage;
    public yi.b0_2 scope;
    public final LocationFetcher locationFetcher;
    public final WeatherStore weatherStore;
    public final i1_2 forecastData;
    public final i1_2 currentData;
    public bj.i_2 forecastFlow;
    public bj.i_2 currentFlow;

    public WeatherViewModel(Application application) {
        super(application);
        this.locationFetcher = new LocationFetcher(application);
        DatabaseProvider provider = WeatherDatabase.provider;
        Context applicationContext = application.getApplicationContext();
        this.weatherStore = provider.getStore(applicationContext);
        Object initialEvents = c3_2.d;
        yf.s_2 emptyList = yf.s_2.a;
        v1.i1_2 forecastPage = new v1.i1_2(emptyList, null, null);
        bj.m_2 forecastPages = new bj.m_2(forecastPage);
        ni.b0_2 uiReceiver = c3_2.d;
        o0_2 hintReceiver = c3_2.e;
        b3_2 loadStates = b3_2.b;
        // Both holders start from a c3_2 with one empty page and shared receivers and load states.
        this.forecastData = j1_2.a(new c3_2(forecastPages, uiReceiver, hintReceiver, loadStates));
        v1.i1_2 currentPage = new v1.i1_2(emptyList, null, null);
        bj.m_2 currentPages = new bj.m_2(currentPage);
        this.currentData = j1_2.a(new c3_2(currentPages, uiReceiver, hintReceiver, loadStates));
        bj.h_2 emptyFlow = bj.h_2.a;
        // Both flows start as the same empty flow until LoadWeatherLambda replaces them.
        this.currentFlow = emptyFlow;
        this.forecastFlow = emptyFlow;
    }

    @Override
    public final void onCleared() {
        // Uses the same scope call that a reload uses, then drops the location. The scope field
        // itself is not cleared.
        yi.b0_2 coroutineScope = this.scope;
        if (coroutineScope != null) {
            m.f_2.s(coroutineScope);
        }
        this.currentLocation = null;
    }
}
