/*
 * Holds the location search screen state in one MutableStateFlow and exposes each field as its own
 * StateFlow in the view model's scope. Each field flow comes from a StateSelectorFlow over the
 * shared state and starts from the current snapshot's value. Updates to the error list use a read,
 * copy and compareAndSet loop, so concurrent writers retry instead of overwriting each other.
 * Shown messages are dropped by filtering them out of the list.
 */
package app.search;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.text2.Checks;

import app.weather.lambdas.StateSelectorFlow;

import app.weather.refresh.ErrorMessage;
import app.weather.refresh.ErrorResId;

import app.weather2.DelegatingWeatherProvider;

import kotlinx.coroutines.Job;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import geo.GeocodingService;

import geocoding.GeocoderHolder;

import java.util.ArrayList;

import kotlinx.coroutines.flow.SharingStarted;

public final class LocationSearchViewModel extends AndroidViewModel {

    public Job job;
    public final GeocodingService geocoder;
    /**
     * Holds the weather provider taken from the GeocoderHolder instance when the view model is
     * created.
     */
    public final DelegatingWeatherProvider analytics;
    /**
     * The single source of truth; every snapshot is a whole LocationSearchUiState replaced as a
     * unit.
     */
    public final MutableStateFlow<LocationSearchUiState> state;
    public final StateFlow        errorMessagesFlow;
    public final StateFlow<location.Location2> currentLocationFlow;
    public final StateFlow<SearchResult> selectedSearchLocationFlow;
    public final StateFlow        locationsFlow;
    public final StateFlow<Boolean> isLoadingFlow;

    public LocationSearchViewModel(Application app) {
        super(app);
        Checks.checkNotNullParameter(app, "app");

        // Starts not loading, with no errors, no locations and no current or selected location.
        MutableStateFlow state = StateFlowKt.MutableStateFlow(new LocationSearchUiState(false, EmptyList.INSTANCE, EmptyList.INSTANCE, null, null));
        this.state = state;
        this.geocoder = new GeocodingService(app);
        this.analytics = GeocoderHolder.getInstance().getWeatherProvider();

        FlowKt.stateIn(state, androidx.lifecycle.ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), state.getValue());

        // Field flows start lazily, on their first subscriber, and take the current snapshot value
        // as their first value.
        this.errorMessagesFlow = FlowKt.stateIn(
                new StateSelectorFlow(state, 5),
                androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.getLazily(),
                ((LocationSearchUiState) state.getValue()).errorMessages
        );

        this.currentLocationFlow = FlowKt.stateIn(
                new StateSelectorFlow(state, 6),
                androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.getLazily(),
                ((LocationSearchUiState) state.getValue()).currentLocation
        );

        this.selectedSearchLocationFlow = FlowKt.stateIn(
                new StateSelectorFlow(state, 7),
                androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.getLazily(),
                ((LocationSearchUiState) state.getValue()).selectedSearchLocation
        );

        this.locationsFlow = FlowKt.stateIn(
                new StateSelectorFlow(state, 8),
                androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.getLazily(),
                ((LocationSearchUiState) state.getValue()).locations
        );

        // Unlike the other field flows, the loading flag is shared eagerly, so it tracks the state
        // from creation onward.
        this.isLoadingFlow = FlowKt.stateIn(
                new StateSelectorFlow(state, 9),
                androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.getEagerly(),
                ((LocationSearchUiState) state.getValue()).isLoading
        );
    }

    /**
     * Appends a resource id message to errorMessages, keeping every other field.
     */
    public static final void addErrorMessage(LocationSearchViewModel viewModel, int message) {
        MutableStateFlow state = viewModel.state;
        Object currentState;
        Object newState;

        do {
            currentState = state.getValue();
            LocationSearchUiState current = (LocationSearchUiState) currentState;

            // CollectionsKt.plus builds a new list, so the snapshot that was read stays unchanged
            // if compareAndSet fails and the loop retries.
            newState = LocationSearchUiState.copy(current, false, CollectionsKt.plus(current.errorMessages, new ErrorResId(message)), null, null, null, 29);

        } while (!state.compareAndSet(currentState, newState));
    }

    /**
     * Appends message to errorMessages and leaves locations unchanged. It retries like the
     * resource id overload.
     */
    public static final void addErrorMessage(LocationSearchViewModel viewModel, ErrorMessage message) {
        MutableStateFlow state = viewModel.state;
        Object curState;
        Object newState;
        do {
            curState = state.getValue();
            LocationSearchUiState st = (LocationSearchUiState) curState;
            newState = LocationSearchUiState.copy(st, false, CollectionsKt.plus(st.errorMessages, message), null, null, null, 29);
        } while (!state.compareAndSet(curState, newState));
    }

    /**
     * Removes every error equal to message, keeping the other errors in their order; if none
     * match, an equal copy of the list is written.
     */
    public final void removeLocation(ErrorMessage message) {
        MutableStateFlow dataObj = this.state;
        Object curState;
        Object newState;
        do {
            curState = dataObj.getValue();
            LocationSearchUiState st = (LocationSearchUiState) curState;
            Iterable src = (Iterable) st.errorMessages;
            ArrayList dst = new ArrayList();
            for (Object element : src) {
                if (!Checks.areEqual((ErrorMessage) element, message)) {
                    dst.add(element);
                }
            }
            // Mask 29 keeps all fields but errorMessages from the snapshot that was read, which is
            // why the null arguments are allowed.
            newState = LocationSearchUiState.copy(st, false, dst, null, null, null, 29);
        } while (!dataObj.compareAndSet(curState, newState));
    }

    /** A chosen place that matches a saved location; data is the saved one. */
    public static final class Known implements SearchResult {
        public final location.Location2 data;

        public Known(location.Location2 data) {
            this.data = data;
        }

        @Override
        public location.Location2 getData() {
            return data;
        }
    }

    /** A chosen place that is not saved yet. */
    public static final class Unknown implements SearchResult {
        public final location.Location2 data;

        public Unknown(location.Location2 data) {
            this.data = data;
        }

        @Override
        public location.Location2 getData() {
            return data;
        }
    }

    /** A message has been shown to the user: it is dropped from the state. */
    public final void onMessageShown(ErrorMessage message) {
        removeLocation(message);
    }
}
