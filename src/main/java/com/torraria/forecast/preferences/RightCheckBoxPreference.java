/*
 * A CheckBoxPreference that moves its checkbox frame to child index 1 of the row each time the row
 * is bound, instead of leaving it at its layout position. The frame is removed before it is added
 * again, because a view that still has a parent cannot be added. The constructors only pass
 * through to CheckBoxPreference, using 0 for defStyleRes when none is given.
 */
package com.torraria.forecast.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

public class RightCheckBoxPreference extends CheckBoxPreference {

    public RightCheckBoxPreference(Context context) {
        this(context, null);
    }

    public RightCheckBoxPreference(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final ViewGroup container = (ViewGroup)holder.itemView;
        final View widgetFrame = container.findViewById(android.R.id.widget_frame);
        // Rows without a widget_frame are left as inflated.
        if (widgetFrame != null) {
            container.removeView(widgetFrame);
            container.addView(widgetFrame, 1);
        }
    }

    public RightCheckBoxPreference(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
    }

    public RightCheckBoxPreference(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr, 0);
    }
}
