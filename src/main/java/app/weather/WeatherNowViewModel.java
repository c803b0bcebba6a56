/*
 * Holds the two-pane layout state. uiState is a mutable flow that starts as not side by side,
 * paneState is that same object cast to its element type, and state is a read-only StateFlow
 * derived from uiState, so writes through either mutable field reach collectors of state.
 */
package app.weather;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.FlowKt;

import androidx.lifecycle.ViewModelKt;

import app.extras.AppNotifications;

public final class WeatherNowViewModel extends ViewModel {

    public final StateFlow state;

    public final MutableStateFlow uiState = StateFlowKt.MutableStateFlow(new TwoPaneState(false));

    /** The same flow, typed: the Now screen's layout listener writes the pane state through it. */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<TwoPaneState> paneState = (MutableStateFlow<TwoPaneState>) uiState;

    public WeatherNowViewModel() {
        // Shares uiState in viewModelScope, seeded with its current value, TwoPaneState(false) at
        // construction, so state has a value before any collection starts.
        this.state = FlowKt.stateIn(
                uiState,
                ViewModelKt.getViewModelScope(this),
                AppNotifications.zeroHandler,
                uiState.getValue()
        );
    }

    @Override
    public final void onCleared() {
    }
}
