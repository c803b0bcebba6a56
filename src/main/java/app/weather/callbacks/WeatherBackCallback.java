/*
 * Back-press handler for a SlidingPaneLayout: back closes the pane. The handler is enabled when
 * the pane opens and disabled when it closes, so back reaches it only while the pane is open.
 */
package app.weather.callbacks;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import androidx.slidingpanelayout.widget.SlidingPaneLayout.PanelSlideListener;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public final class WeatherBackCallback extends OnBackPressedCallback implements PanelSlideListener {

    public final SlidingPaneLayout model;

    public WeatherBackCallback(SlidingPaneLayout model) {
        // Starts enabled until the first close event arrives.
        super(true);
        this.model = model;
        this.model.addPanelSlideListener(this);
    }

    @Override
    public final void handleOnBackPressed() {
        this.model.closePane();

    }

    @Override
    public final void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public final void onPanelOpened(View panel) {
        setEnabled(true);
    }

    @Override
    public final void onPanelClosed(View panel) {
        setEnabled(false);
    }
}
