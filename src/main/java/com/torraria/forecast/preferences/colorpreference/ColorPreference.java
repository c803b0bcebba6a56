/*
 * A dialog preference that stores one ARGB color as a persisted int and paints it into the
 * color_box view of its layout_colorbox row. setValue is the single write path: it sets
 * selectedColor, persists it and notifies, so the swatch and the shared summary provider redraw.
 * The XML default is parsed by onGetDefaultValue and applied by onSetInitialValue. Non-persistent
 * instances keep the color across state loss through ColorSavedState.
 */
package com.torraria.forecast.preferences.colorpreference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.AbsSavedState;
import android.view.View;

import androidx.core.content.res.TypedArrayUtils;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceViewHolder;

import com.torraria.forecast.R;

import summary.Companion;

import colorstate.ColorSavedState;

public class ColorPreference extends DialogPreference {
    /**
     * This field reads 0, fully transparent black, until onSetInitialValue or setValue runs.
     */
    public int selectedColor = 0;

    public ColorPreference(Context context) {
        this(context, null);
    }

    public ColorPreference(Context context, AttributeSet attrs) {
        // The default style comes from the app's preferenceStyle attribute when the theme defines
        // it, and otherwise from the platform's preferenceStyle.
        this(context, attrs, TypedArrayUtils.getAttr(context, R.attr.preferenceStyle, android.R.attr.preferenceStyle));
    }

    public ColorPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ColorPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayoutResource(R.layout.layout_colorbox);

        // The provider is created on first construction and kept in a static field, so every color
        // preference shares one instance.
        if (Companion.colorSummaryProvider == null)
            Companion.colorSummaryProvider = new Companion(29);
        setSummaryProvider(Companion.colorSummaryProvider);

        setPositiveButtonText(context.getString(android.R.string.ok));
        setNegativeButtonText(context.getString(android.R.string.cancel));
    }

    public final void setValue(int value) {
        selectedColor = value;
        persistInt(selectedColor);
        notifyChanged();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The row layout must contain a color_box view, or the next line throws
        // NullPointerException.
        final View colorView =
                holder.findViewById(R.id.color_box);
        colorView.setBackgroundColor(selectedColor);
    }

    @Override
    protected final Object onGetDefaultValue(TypedArray a, int index) {
        // A string default such as "#FF0000" is run through Color.parseColor and gives 0xFFFF0000,
        // and a malformed string makes it throw IllegalArgumentException. Color literals and plain
        // integers are returned as ints. Any other type, or no default at all, gives 0.
        if (a.peekValue(index) != null) {
            final int type = a.peekValue(index).type;
            if (type == TypedValue.TYPE_STRING)
                return Color.parseColor(a.getString(index));
            else if (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT)
                return a.getColor(index, 0);
            else if (type >= TypedValue.TYPE_FIRST_INT && type <= TypedValue.TYPE_LAST_INT)
                return a.getInt(index, 0);
        }
        return 0;
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        if (!state.getClass().equals(ColorSavedState.class)) {
            // Didn't save state for us in onSaveInstanceState.
            super.onRestoreInstanceState(state);
            return;
        }

        ColorSavedState myState = (ColorSavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());

        // Restore the internal values.
        setValue(myState.value);
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        // Use "super.onSaveInstanceState()" for its own internal state.
        final Parcelable superState = super.onSaveInstanceState();
        // A persistent preference reloads its color from storage, so only the base state is saved.
        if (isPersistent()) {
            return superState;
        }

        // Set the internal values.
        ColorSavedState myState = new ColorSavedState((AbsSavedState) superState);
        myState.value = selectedColor;

        return myState;
    }

    @Override
    protected final void onSetInitialValue(Object defaultValue) {
        // A stored value wins over an Integer default. A null or non-Integer default falls back to 0
        // when nothing is stored.
        if (defaultValue instanceof Integer) {
            int intDefault = (Integer) defaultValue;
            // For example, with nothing stored and a default of 0xFFFF0000, getPersistedInt
            // returns the default, and setValue writes it back, so it becomes the stored value
            // from then on.
            setValue(getPersistedInt(intDefault));
        } else setValue(getPersistedInt(0));
    }
}
