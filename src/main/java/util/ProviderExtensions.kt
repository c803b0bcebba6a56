package util

import api.WeatherProvider

/** Provider helpers for Java callers. */
object ProviderExtensions {

    /** Reports a provider condition code that has no icon ([logging.IconLogger]). */
    @JvmStatic
    fun reportUnknownIcon(provider: WeatherProvider?, code: String?) = logging.IconLogger.logUnknownIcon(provider, code)
}
