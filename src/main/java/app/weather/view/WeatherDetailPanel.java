/*
 * Vertical card view with a collapsible detail section. The constructor inflates the layout into
 * itself and routes clicks on the secondary card to a ClickDispatcher. toggleExpanded flips the
 * expanded flag, shows or hides the inner card view and refreshes the drawable state, which
 * onCreateDrawableState extends with state_expanded. Every toggle, including those from
 * setExpanded and dismiss, is gated by setExpandable and the enabled state.
 */
package app.weather.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torraria.forecast.R;

import app.ui.binding.WeatherCardBaseBinding;

import app.weather.ui.ClickDispatcher;

import app.text2.Checks;

public final class WeatherDetailPanel extends LinearLayout {
    /**
     * Drawable state merged in while the panel is expanded, so state-list resources can style the
     * expanded card.
     */
    public static final int[] STATE_EXPANDED_SET = {R.attr.state_expanded};
    public WeatherCardBaseBinding binding;
    public boolean expandable;
    public boolean expanded;

    public WeatherDetailPanel(Context context) {
        super(context, null, 0);
        this.expandable = true;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this view as its root, so the panel itself contains the
        // card.
        WeatherCardBaseBinding bind = (WeatherCardBaseBinding) DataBindingUtil.inflate(inflater, R.layout.weather_detail_panel, this, true, null);
        Checks.checkNotNullValue(bind, "inflate(...)");
        this.binding = bind;
        // 1 is LinearLayout.VERTICAL; -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setOrientation(1);
        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        WeatherCardBaseBinding weatherCardBaseBinding = this.binding;
        if (weatherCardBaseBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        weatherCardBaseBinding.secondaryCard.setOnClickListener(new ClickDispatcher(this, 3));
    }

    /**
     * Hides and empties each of the three icon text views; the expanded state is not changed.
     */
    public final void clearDetails() {
        WeatherCardBaseBinding weatherCardBaseBinding = this.binding;
        if (weatherCardBaseBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        weatherCardBaseBinding.iconSecond.setVisibility(View.GONE);
        WeatherCardBaseBinding weatherCardBaseBinding2 = this.binding;
        if (weatherCardBaseBinding2 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        weatherCardBaseBinding2.iconSecond.setText("");
        WeatherCardBaseBinding weatherCardBaseBinding3 = this.binding;
        if (weatherCardBaseBinding3 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        weatherCardBaseBinding3.iconFirst.setVisibility(View.GONE);
        WeatherCardBaseBinding weatherCardBaseBinding4 = this.binding;
        if (weatherCardBaseBinding4 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        weatherCardBaseBinding4.iconFirst.setText("");
        WeatherCardBaseBinding weatherCardBaseBinding5 = this.binding;
        if (weatherCardBaseBinding5 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        weatherCardBaseBinding5.iconThird.setVisibility(View.GONE);
        WeatherCardBaseBinding weatherCardBaseBinding6 = this.binding;
        if (weatherCardBaseBinding6 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        weatherCardBaseBinding6.iconThird.setText("");
    }

    /**
     * false makes toggleExpanded, and with it setExpanded and dismiss, do nothing until it is set
     * back to true.
     */
    public final void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /**
     * Toggles only when the wanted state differs; if the panel is not expandable or is disabled,
     * expanded stays as it was.
     */
    public final void setExpanded(boolean expanded) {
        if (this.expanded != expanded) {
            toggleExpanded();
        }
    }

    public final void toggleExpanded() {
        if (this.expandable && isEnabled()) {
            this.expanded = !this.expanded;
            WeatherCardBaseBinding weatherCardBaseBinding = this.binding;
            if (weatherCardBaseBinding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            weatherCardBaseBinding.cardView.setVisibility(this.expanded ? View.VISIBLE : View.GONE);
            // Makes the view call onCreateDrawableState again so that the drawables follow the new
            // expanded state.
            refreshDrawableState();
        }
    }

    /**
     * A click on the secondary card (ClickDispatcher kind 3) opens or closes the details.
     */
    public final void dismiss() {
        toggleExpanded();
    }

    @Override // android.view.View
    public final int[] onCreateDrawableState(int extraSpace) {
        // Asks for one spare slot so state_expanded can be merged without overflowing the array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.expanded) {
            View.mergeDrawableStates(drawableState, STATE_EXPANDED_SET);
        }
        return drawableState;
    }
}
