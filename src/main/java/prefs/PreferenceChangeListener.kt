package prefs

import androidx.preference.Preference
import java.io.Serializable

/**
 * A preference change listener whose implementers take the new value as a Serializable (every
 * preference value is one: String, Boolean, Set). Implementers override one of the two names.
 */
interface PreferenceChangeListener : Preference.OnPreferenceChangeListener {
    fun onPreferenceChange(preference: Preference, newValue: Serializable?): Boolean =
        onPreferenceChanged(preference, newValue)

    fun onPreferenceChanged(preference: Preference, newValue: Serializable?): Boolean =
        onPreferenceChange(preference, newValue)

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean =
        onPreferenceChange(preference, newValue as? Serializable)
}
