/*
 * A layout-change listener that acts once and removes itself. Kind 0 enables the owner's back
 * callback exactly when the SlidingPaneLayout is slideable and open. Any other kind passes the
 * stored view to WeatherNowFragment.onContentLaidOut.
 */
package app.weather.callbacks;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import app.text2.Checks;

import com.torraria.forecast.main.WeatherNowFragment;

public final class WeatherLayoutListener implements View.OnLayoutChangeListener {

    public final int kind;
    public final BackPressedHolder owner;
    public final View view;

    /**
     * The itemView parameter becomes owner, and the owner parameter becomes view.
     */
    public WeatherLayoutListener(BackPressedHolder itemView,
                                 View owner ,
                                 int kind) {
        this.kind=kind;
        this.owner=itemView;
        this.view=owner;
    }

    @Override
    public final void onLayoutChange(View view,
                               int left,
                               int top,
                               int right,
                               int bottom,
                               int oldLeft,
                               int oldTop,
                               int oldRight,
                               int oldBottom) {
        switch (this.kind) {
            case 0:

                // Removing the listener first keeps it detached even if the check or cast below
                // throws.
                view.removeOnLayoutChangeListener(this);
                OnBackPressedCallback callback = this.owner.backPressedCallback;
                Checks.checkNotNull(callback);
                // Kind 0 requires view to be a SlidingPaneLayout and owner to hold a non-null callback;
                // otherwise the check or the cast fails.
                SlidingPaneLayout layout = (SlidingPaneLayout) this.view;
                boolean enabled = false;
                // Open and slideable gives true; open but not slideable gives false, and so does
                // closed.
                if (layout.isSlideable() && layout.isOpen()) {
                    enabled = true;
                }
                callback.setEnabled(enabled);
                break;
            default:
                view.removeOnLayoutChangeListener(this);
                // owner must be a WeatherNowFragment, or the cast throws. The stored view is
                // passed, not the view argument the event came from.
                WeatherNowFragment.onContentLaidOut((WeatherNowFragment) owner, this.view);
                break;
        }

    }
}
