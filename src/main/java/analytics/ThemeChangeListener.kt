package analytics

import app.analytics.ThemeMode

/** Told when the user picks another theme on the settings screen. */
interface ThemeChangeListener {
    fun onThemeChanged(themeMode: ThemeMode)

    /** The theme setting was changed somewhere else; the listener re-reads it. */
    fun onThemeSettingChanged() {}
}
