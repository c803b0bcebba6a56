package prefs

import androidx.preference.Preference

/** The summary side of a shared preference callback. */
interface OnPreferenceClickListener : Preference.SummaryProvider<Preference>
