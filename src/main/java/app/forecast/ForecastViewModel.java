/*
 * Holds the forecast screen's state across configuration changes: a repository opened from the
 * shared weather database, four LiveData outputs, and two observers that copy data from source
 * LiveData into those outputs. Changes in weatherSource reach currentObserver and changes in
 * alertsSource reach forecastObserver. onCleared detaches both observers and drops the source
 * references, so no subscription outlives the view model.
 */
package app.forecast;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.AppMultiCallback;

import com.torraria.shared_resources.database.WeatherDatabase;
import com.torraria.shared_resources.weatherdata.model.ForecastRow;
import com.torraria.shared_resources.weatherdata.model.HourlyForecast;

import java.util.List;

import app.database.WeatherRepository;

import app.dispatch.AppCallbackDispatcher;

import location.Location2;

import storage.WidgetUpdater;

/**
 * Manages the location and weather data needed for the forecast. Exposes observables
 * to which the forecast views can subscribe to get the latest data.
 */
public final class ForecastViewModel extends AndroidViewModel {
    public final WeatherRepository repository;
    public Location2 location;
    public String lastKey;
    public String lastQuery;
    public LiveData<ForecastRow> weatherSource;
    public LiveData<List<HourlyForecast>> alertsSource;
    public String cacheKey;
    public final MutableLiveData currentWeather;
    public final MutableLiveData forecastDays;
    public final MutableLiveData currentSummary;
    public final MutableLiveData forecastSummaries;

    public final ObserverAdapter currentObserver;
    public final ObserverAdapter forecastObserver;
    public final AppCallbackDispatcher currentMapper;
    public final AppMultiCallback forecastMapper;

    public ForecastViewModel(Application app) {
        super(app);
        WidgetUpdater updater = WeatherDatabase.migrationHelper;
        Context applicationContext = app.getApplicationContext();
        // The repository is opened with the application context, which lives as long as the
        // process and not just one screen.
        this.repository = updater.open(applicationContext);
        this.currentWeather = new MutableLiveData();
        this.forecastDays = new MutableLiveData();
        this.currentSummary = new MutableLiveData();
        this.forecastSummaries = new MutableLiveData();
        this.forecastMapper = new AppMultiCallback(10);
        this.currentMapper = new AppCallbackDispatcher(this, 6);
        // The type 0 observer unpacks ForecastRow snapshots into currentWeather and forecastDays;
        // the type 1 observer maps hourly lists through currentMapper and forecastMapper into the
        // two summary outputs.
        this.currentObserver = new ObserverAdapter(this, 0);
        this.forecastObserver = new ObserverAdapter(this, 1);
    }

    @Override
    public final void onCleared() {
        this.location = null;
        // Each source is checked for null because it may never have been set; removing the
        // observer stops further writes into this view model's outputs.
        LiveData weatherSource = this.weatherSource;
        if (weatherSource != null) {
            weatherSource.removeObserver(this.currentObserver);
        }

        LiveData alertsSource = this.alertsSource;
        if (alertsSource != null) {
            alertsSource.removeObserver(this.forecastObserver);
        }

        this.weatherSource = null;
        this.alertsSource = null;
    }
}
