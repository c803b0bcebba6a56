package app.widget

import prefs.AppPreferences

/** App-wide widget settings: the clock app the widgets' clocks open ("package/activity"). */
object AppPrefs {
    @JvmField
    val colorScheme = core.ColorScheme()

    @JvmStatic
    fun setClockApp(component: String?) {
        AppPreferences.environment().preferences.edit().putString("key_clockapp", component).commit()
    }
}
