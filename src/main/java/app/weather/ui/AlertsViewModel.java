/*
 * Holds the weather alerts of one selected location for the UI. loadAlerts starts an AlertLoader
 * in the view-model scope only when the location's query key changes. The loader replaces query,
 * alertsState and job, and onCleared cancels that job. scope and alerts are a single state flow
 * that starts as an empty list, while alertsState starts as an empty flow until the first load.
 */
package app.weather.ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import app.database.WeatherRepository;

import kotlin.collections.EmptyList;

import com.torraria.shared_resources.database.WeatherDatabase;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import location.Location2;
import scopeutil.CoroutineUtils;
import storage.WidgetUpdater;

public final class AlertsViewModel extends AndroidViewModel {
    public final WeatherRepository repository;
    public Flow alertsState;
    public CoroutineScope job;
    public final MutableStateFlow scope;
    /** The alerts of the current location (the same flow as scope), as the condition panel binds it. */
    public final MutableStateFlow alerts;

    /**
     * Location the current alerts belong to; AlertLoader sets it, not loadAlerts, and onCleared
     * resets it to null.
     */
    public Location2 query;

    public AlertsViewModel(Application app) {
        super(app);
        WidgetUpdater databaseAccess = WeatherDatabase.migrationHelper;
        Context applicationContext = app.getApplicationContext();
        repository = databaseAccess.getRepository(applicationContext);
        scope = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        alerts = scope;
        this.alertsState = FlowKt.emptyFlow();
    }

    public final void loadAlerts(Location2 location) {
        Location2 current = this.query;
        // A first call or a different query key starts a load, and a repeat of the same key is
        // ignored. For example, two calls with key "x" made after the first load has set query
        // launch only one loader.
        if (current == null || !Objects.equals(current.query, location.query)) {
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlertLoader(this, location, null));
        }
    }

    @Override
    public final void onCleared() {
        CoroutineScope currentJob = this.job;
        if (currentJob != null) {
            CoroutineUtils.cancel(currentJob);
        }
        this.query = null;
    }
}
