package app.weather;

import androidx.lifecycle.ViewModel;

import app.flow.LiveListData;
import app.flow.StateFlowKt;
import app.flow.ObservableValue;

import app.state.CoroutineUtils;

import com.bumptech.glide.d_2;

import app.extras.AppHelper;

public final class WeatherNowViewModel extends ViewModel {

    public final ObservableValue state;

    /**
     * Starts with panes not side by side.
     */
    public final LiveListData uiState = StateFlowKt.create(new TwoPaneState(false));

    public WeatherNowViewModel() {
        // state mirrors uiState and is seeded with its current value, so readers see a value
        // before any new emission.
        this.state = CoroutineUtils.toObservableValue(
                uiState,
                d_2.s(this),
                AppHelper.zeroHandler,
                uiState.getValue()
        );
    }

    @Override
    public final void onCleared() {
    }
}
