package app.forecast.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.torraria.forecast.main.WeatherNowFragment;

/**
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches itself.
 */
public final class WeatherNowTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int i = WeatherNowFragment.DEFAULT_FLAGS;
        return true;
    }
}
