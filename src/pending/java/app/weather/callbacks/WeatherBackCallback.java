package app.weather.callbacks;

import androidx.activity.OnBackPressedCallback;

import androidx.slidingpanelayout.widget.SlidingPaneLayout.PanelSlideListener;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/**
 * Starts enabled and registers itself as a slide listener on model during construction.
 */
public final class WeatherBackCallback extends OnBackPressedCallback implements PanelSlideListener {

    public final SlidingPaneLayout model;

    public WeatherBackCallback(SlidingPaneLayout model) {
        super(true);
        this.model = model;
        this.model.slideListeners.add(this);
    }

    @Override
    public final void handleOnBackPressed() {
        if (!this.model.canSlide) {
            this.model.preservedOpenState = false;
        }

        // No slide is tried before the first layout. Otherwise the open state is cleared only when
        // smoothSlideTo(1.0F) succeeds.
        if (this.model.firstLayout) {
            this.model.preservedOpenState = false;
        } else if (this.model.smoothSlideTo(1.0F)) {
            this.model.preservedOpenState = false;
        }
    }
}
