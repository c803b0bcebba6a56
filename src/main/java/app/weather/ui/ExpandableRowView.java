/*
 * Shows one weather alert as a vertical row that holds a single AlertPanel. The two flags
 * expandable and expanded decide, through applyExpanded, whether the panel shows its detail lines;
 * taps flip expanded only while the row is expandable. The owner sets the alert on content and
 * calls refresh; this row only controls detail visibility. Only expanded is kept across view-state
 * saving, so expandable must be set again by whoever binds the row.
 */
package app.weather.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.torraria.forecast.R;
import com.torraria.shared_resources.weatherdata.model.AlertSeverity;

import ui.state.ExpandableSavedState;

/**
 * A list row that shows one weather alert: collapsed it shows the alert's title line (icon, title,
 * age); a tap on an expandable row opens the details (valid-until time, message, credit).
 */
public final class ExpandableRowView extends LinearLayout {

    /** The alert panel the row shows. */
    public final AlertPanel content;

    /**
     * False by default, so a new row shows its details and is not clickable.
     */
    private boolean expandable;

    /**
     * Kept even while the row is not expandable; it only shows once expandable is set.
     */
    private boolean expanded;

    public ExpandableRowView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        content = new AlertPanel(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The listener is set first because setOnClickListener also makes the view clickable,
        // which the next steps undo.
        setOnClickListener(v -> {
            if (expandable) {
                setExpanded(!expanded);
            }
        });
        // A new row is not expandable, so it must not take taps or show press feedback.
        setClickable(false);
        // Brings the panel in line with the starting flags: not expandable, so details are shown.
        applyExpanded();
    }

    public boolean isExpandable() {
        return expandable;
    }

    /** A row that is not expandable shows its details all the time and ignores taps. */
    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        // Clickable follows expandable, so a row that cannot expand ignores taps.
        setClickable(expandable);
        applyExpanded();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // On a row that is not expandable this only stores the flag; the panel keeps showing
        // details.
        applyExpanded();
    }

    private void applyExpanded() {
        // For example, expandable and collapsed gives false (details hidden); expandable and
        // expanded, or not expandable, gives true.
        content.setDetailsVisible(!expandable || expanded);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only expanded is saved; expandable is not.
        ExpandableSavedState state = new ExpandableSavedState(super.onSaveInstanceState());
        state.expanded = expanded;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state from another class goes to the superclass unchanged and leaves expanded as it
        // is.
        if (!(state instanceof ExpandableSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        ExpandableSavedState saved = (ExpandableSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Goes through setExpanded so the panel is updated, not just the flag.
        setExpanded(saved.expanded);
    }

    /**
     * The content of an alert row (layout weather_alert_panel): setWeatherAlert keeps the alert,
     * refresh shows it.
     */
    public static final class AlertPanel extends FrameLayout {
        private final ImageView icon;
        private final TextView title;
        private final TextView timeAgo;
        private final TextView validUntil;
        private final TextView message;
        private final TextView credit;
        /**
         * Null until setWeatherAlert is called; refresh then clears every text.
         */
        private WeatherAlertViewModel alert;
        /**
         * Starts true, matching the row's initial state of not expandable.
         */
        private boolean detailsVisible = true;

        public AlertPanel(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.weather_alert_panel, this, true);
            icon = findViewById(R.id.alert_icon);
            title = findViewById(R.id.alert_title);
            timeAgo = findViewById(R.id.alert_timeago);
            validUntil = findViewById(R.id.alert_validuntil);
            message = findViewById(R.id.alert_message);
            credit = findViewById(R.id.alert_credit);
            icon.setImageResource(R.drawable.ic_round_alert_circle_24);
        }

        public WeatherAlertViewModel getWeatherAlert() {
            return alert;
        }

        public void setWeatherAlert(WeatherAlertViewModel alert) {
            // Does not redraw; refresh, or setDetailsVisible, must follow for the panel to show
            // it.
            this.alert = alert;
        }

        /** Shows or hides the lines below the title line. */
        public void setDetailsVisible(boolean visible) {
            detailsVisible = visible;
            refresh();
        }

        /** Shows the current alert; with none the panel is empty. */
        public void refresh() {
            WeatherAlertViewModel model = alert;
            title.setText(model != null ? model.getTitle() : null);
            timeAgo.setText(model != null ? model.getTimeAgo() : null);
            validUntil.setText(model != null ? model.getValidUntil() : null);
            message.setText(model != null ? model.getMessage() : null);
            String creditText = model != null ? model.getCredit() : null;
            credit.setText(creditText);
            // With no alert the severity is null, so the icon is tinted grey.
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(severityColor(model != null ? model.severity : null)));
            validUntil.setVisibility(detailsVisible ? VISIBLE : GONE);
            message.setVisibility(detailsVisible ? VISIBLE : GONE);
            // The credit line stays hidden when its text is empty, even while details are shown.
            credit.setVisibility(detailsVisible && !TextUtils.isEmpty(creditText) ? VISIBLE : GONE);
        }

        /** Yellow for minor, orange for moderate, red for severe and extreme alerts; grey when unknown. */
        private static int severityColor(AlertSeverity severity) {
            if (severity == null) {
                // A null severity gets the same grey as UNKNOWN.
                return 0xFF9E9E9E;
            }
            switch (severity) {
                case MINOR:
                    return 0xFFFFC107;
                case MODERATE:
                    return 0xFFFF9800;
                case UNKNOWN:
                    return 0xFF9E9E9E;
                // Any severity not listed above falls here and gets red.
                default:
                    return 0xFFF44336;
            }
        }
    }
}
