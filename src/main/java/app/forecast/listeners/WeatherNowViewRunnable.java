/*
 * Runnable that, when run, calls WeatherNowFragment.updateView with the view and fragment it was
 * given. This makes it fit for posting the update to run later, for example on a view's message
 * queue.
 */
package app.forecast.listeners;

import android.view.View;

import com.torraria.forecast.main.WeatherNowFragment;

public final class WeatherNowViewRunnable implements Runnable {
    /**
     * Stored at construction; it selects a switch branch but does not change the outcome.
     */
    public final int kind;
    public final View view;
    public final WeatherNowFragment fragment;

    public WeatherNowViewRunnable(View view, WeatherNowFragment fragment, int i) {
        super();
        this.kind = i;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // All seven branches, 0 to 5 and default, make the same call with the same arguments.
        switch (kind) {
            case 0:
                WeatherNowFragment.updateView(fragment, view);
                return;
            case 1:
                WeatherNowFragment.updateView(fragment, view);
                return;
            case 2:
                WeatherNowFragment.updateView(fragment, view);
                return;
            case 3:
                WeatherNowFragment.updateView(fragment, view);
                return;
            case 4:
                WeatherNowFragment.updateView(fragment, view);
                return;
            case 5:
                WeatherNowFragment.updateView(fragment, view);
                return;
            default:
                WeatherNowFragment.updateView(fragment, view);
                return;
        }
    }
}
