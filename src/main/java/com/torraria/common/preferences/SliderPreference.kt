package com.torraria.common.preferences

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.google.android.material.slider.Slider
import com.torraria.forecast.R

/**
 * A float preference set with a slider, e.g. the widgets' text and icon size multipliers
 * (0.5 to 2, default 1). Moving the slider asks the change listener first.
 */
class SliderPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Preference(context, attrs) {
    var value: Float = DEFAULT
        private set

    var valueFrom: Float = 0.5f
    var valueTo: Float = 2f

    init {
        layoutResource = R.layout.preference_slider
    }

    /** Stores the value (kept within the range); [notify] redraws the preference. */
    fun setValue(newValue: Float, notify: Boolean) {
        val clamped = newValue.coerceIn(valueFrom, valueTo)
        if (clamped != value) {
            value = clamped
            persistFloat(clamped)
            if (notify) notifyChanged()
        }
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any = a.getFloat(index, DEFAULT)

    override fun onSetInitialValue(defaultValue: Any?) {
        setValue(getPersistedFloat((defaultValue as? Float) ?: DEFAULT), false)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val slider = holder.findViewById(R.id.slider) as Slider
        slider.clearOnChangeListeners()
        slider.valueFrom = valueFrom
        slider.valueTo = valueTo
        slider.value = value
        slider.addOnChangeListener { _, newValue, fromUser ->
            if (fromUser && callChangeListener(newValue)) setValue(newValue, false)
        }
    }

    private companion object {
        const val DEFAULT = 1f
    }
}
