package weathersource

import prefs.AppPreferences

/**
 * The weather source the app is set to: the weather provider id, and the settings it is used
 * with (their id is the provider whose locations it reads, the same provider here).
 */
class WeatherSource(val providerId: String?) {
    class Settings(val id: String?)

    val settings = Settings(providerId)

    val id: String? get() = providerId

    companion object {
        /** The provider chosen in the app settings. */
        @JvmStatic
        fun current(): WeatherSource = WeatherSource(AppPreferences.getInstance().weatherProvider)
    }
}
