package logging

import android.util.Log
import api.WeatherProvider
import app.util.ColorMathUtils

/**
 * Reports a provider condition code or glyph that has no icon or description mapping. The report
 * is a warning in the app log (and so in the crash-report breadcrumbs), never a crash.
 */
object IconLogger {

    @JvmStatic
    fun logUnknownIcon(provider: WeatherProvider?, weatherCode: String?) {
        ColorMathUtils.log(
            Log.WARN,
            "%s: unknown weather code or icon: %s",
            provider?.getProviderName() ?: provider?.javaClass?.simpleName,
            weatherCode
        )
    }

    @JvmStatic
    fun report(provider: WeatherProvider?, weatherCode: String?) = logUnknownIcon(provider, weatherCode)

    @JvmStatic
    fun reportMissingIcon(provider: WeatherProvider?, weatherCode: String?) = logUnknownIcon(provider, weatherCode)

    @JvmStatic
    fun reportUnknownIcon(provider: WeatherProvider?, weatherCode: String?) = logUnknownIcon(provider, weatherCode)
}
