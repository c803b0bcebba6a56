package com.torraria.forecast.preferences.radiopreference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

import app.settings.RadioOptionsProvider;
import com.torraria.forecast.R;

/**
 * A radio row of a radio list screen. A tap does not toggle the row itself: it tells the listener,
 * which checks this row and unchecks the others.
 */
public class RadioButtonPreference extends CheckBoxPreference {
    public RadioOptionsProvider listener;

    public RadioButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.preference_widget_radiobutton);
        setPersistent(false);
    }

    @Override
    protected void onClick() {
        if (listener != null && !isChecked()) {
            listener.selectValue(getKey());
        }
    }
}
