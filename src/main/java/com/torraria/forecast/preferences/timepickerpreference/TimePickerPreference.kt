/*
 * Stores a time of day as an "HH:mm" string preference, shows it in the summary in the device's
 * 12- or 24-hour format, and is edited through a dialog. onGetDefaultValue cleans up the XML
 * default, and onSetInitialValue reads the persisted value and passes it to setTime. setTime then
 * updates hour, minute, the summary and storage together.
 */
package com.torraria.forecast.preferences.timepickerpreference

import android.content.Context
import android.content.res.TypedArray
import android.text.format.DateFormat
import android.util.AttributeSet
import androidx.preference.DialogPreference
import java.util.Calendar
import java.util.Locale

class TimePickerPreference : DialogPreference {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    var hour: Int = 0
    var minute: Int = 0

    fun setTime(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute

        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, this@TimePickerPreference.hour)
            set(Calendar.MINUTE, this@TimePickerPreference.minute)
        }
        summary = DateFormat.getTimeFormat(context).format(calendar.time)
        // Locale.ROOT keeps ASCII digits and zero padding, so 7 and 5 are stored as "07:05", the
        // form onSetInitialValue parses back.
        persistString(String.format(Locale.ROOT, "%02d:%02d", this.hour, this.minute))

        notifyChanged()
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? {
        return a.getString(index)?.let { saved ->
            val parts = saved.split(":")
            // Only checks for two non-negative integer parts, so "ab" falls back to "08:00" while
            // "25:00" is kept as given.
            if (parts.size == 2 && (parts[0].toIntOrNull() ?: -1) >= 0 && (parts[1].toIntOrNull() ?: -1) >= 0) saved
            else "08:00"
        } ?: "08:00"
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        val defaultTime = defaultValue?.toString() ?: "08:00"
        val timeStr = getPersistedString(defaultTime)
        val split = timeStr.split(":")
        // A persisted string without exactly one colon is ignored, which leaves hour and minute at
        // 0 and no summary set.
        if (split.size == 2) {
            val hour = split[0].toIntOrNull()
            val minute = split[1].toIntOrNull()
            if (hour == null || hour < 0 || minute == null || minute < 0) {
                throw IllegalArgumentException("Invalid time format! Expected HH:mm")
            }
            setTime(hour, minute)
        }
    }
}
