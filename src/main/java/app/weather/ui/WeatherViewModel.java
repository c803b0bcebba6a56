/*
 * Android view model that owns the weather state for a location: a store from the shared database,
 * a location fetcher, two paging flows, and two state holders that collectors fill from those
 * flows. Until a location is loaded, both flows are empty and both holders contain a PagingData
 * with no items, so observers can subscribe right away. The loading coroutine replaces the flows
 * and the collection scope, and onCleared cancels that scope.
 */
package app.weather.ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.torraria.shared_resources.database.WeatherDatabase;

import app.session.LocationFetcher;

import androidx.paging.HintReceiver;

import com.torraria.shared_resources.database.DatabaseProvider;

import location.Location2;

import storage.WeatherStore;

import androidx.paging.PagingData;

public final class WeatherViewModel extends AndroidViewModel {
    /**
     * Set by the loading coroutine and cleared in onCleared.
     */
    public Location2 currentLocation;
    public String cachedKey;
    public String cachedLanguage;
    /**
     * A scope separate from viewModelScope for the collectors; it is null until the first load and
     * is cancelled and replaced on each later load.
     */
    public kotlinx.coroutines.CoroutineScope scope;
    public final LocationFetcher locationFetcher;
    public final WeatherStore weatherStore;
    public final MutableStateFlow forecastData;
    public final MutableStateFlow currentData;
    public kotlinx.coroutines.flow.Flow forecastFlow;
    public kotlinx.coroutines.flow.Flow currentFlow;

    public WeatherViewModel(Application application) {
        super(application);
        this.locationFetcher = new LocationFetcher(application);
        DatabaseProvider provider = WeatherDatabase.provider;
        Context applicationContext = application.getApplicationContext();
        this.weatherStore = provider.getStore(applicationContext);
        Object initialEvents = PagingData.Companion.getNOOP_UI_RECEIVER$paging_common();
        kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
        androidx.paging.PageEvent.StaticList forecastPage = new androidx.paging.PageEvent.StaticList(emptyList, null, null);
        kotlinx.coroutines.flow.Flow forecastPages = kotlinx.coroutines.flow.FlowKt.flowOf(forecastPage);
        androidx.paging.UiReceiver uiReceiver = PagingData.Companion.getNOOP_UI_RECEIVER$paging_common();
        HintReceiver hintReceiver = PagingData.Companion.getNOOP_HINT_RECEIVER$paging_common();
        kotlin.jvm.functions.Function0 loadStates = () -> null;
        // Both holders start from a PagingData with one empty page and shared receivers and load states.
        this.forecastData = StateFlowKt.MutableStateFlow(new PagingData(forecastPages, uiReceiver, hintReceiver, loadStates));
        androidx.paging.PageEvent.StaticList currentPage = new androidx.paging.PageEvent.StaticList(emptyList, null, null);
        kotlinx.coroutines.flow.Flow currentPages = kotlinx.coroutines.flow.FlowKt.flowOf(currentPage);
        this.currentData = StateFlowKt.MutableStateFlow(new PagingData(currentPages, uiReceiver, hintReceiver, loadStates));
        // One empty flow serves both fields until a load replaces them, so collecting earlier
        // completes at once without emitting anything.
        kotlinx.coroutines.flow.Flow emptyFlow = kotlinx.coroutines.flow.FlowKt.emptyFlow();
        this.currentFlow = emptyFlow;
        this.forecastFlow = emptyFlow;
    }

    /**
     * The forecast pages of the current location (forecastFlow), which ForecastUpdatesCollector
     * feeds into forecastData.
     */
    public final kotlinx.coroutines.flow.Flow getCurrentState() {
        return forecastFlow;
    }

    /**
     * The hourly (current-conditions) pages of the current location (currentFlow), which
     * AlertsCollector feeds into currentData.
     */
    public final kotlinx.coroutines.flow.Flow getForecastState() {
        return currentFlow;
    }

    /**
     * AndroidX cancels viewModelScope on clear but not this separately created scope, so it is
     * cancelled here to stop its collectors.
     */
    @Override
    public final void onCleared() {
        kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
        if (coroutineScope != null) {
            kotlinx.coroutines.CoroutineScopeKt.cancel(coroutineScope, null);
        }
        this.currentLocation = null;
    }
}
