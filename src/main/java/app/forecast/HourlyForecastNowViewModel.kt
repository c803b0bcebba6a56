/*
 * Turns one hourly forecast into the texts of a forecast row, reading the clock format and the
 * temperature and wind units from the app settings. Every value is computed once in the init
 * block, and texts whose data is missing or negative fall back to a placeholder or stay empty. The
 * fields declared after init re-expose those texts under the names the row binding reads, and
 * equals and hashCode compare the computed values.
 */
package app.forecast

import android.util.Log
import android.text.format.DateFormat
import app.analytics.DateFormatter
import geocoding.GeocoderHolder
import app.locale.Locales
import app.util.ColorMathUtils.logThrowable
import app.weather.accuweather.WeatherUtils
import com.bumptech.glide.c_2
import com.torraria.forecast.R
import com.torraria.shared_resources.weatherdata.model.HourlyForecast as ChartData
import java.text.DecimalFormat
import java.text.NumberFormat

class HourlyForecastNowViewModel(forecast: ChartData) {
    var windSpeed = ""
    val iconUp = "\uf078"
    val iconDown = "\uf058"
    @JvmField val dayTime: String
    val time: String
    val icon: String
    @JvmField val temperature: String
    val condition: String
    var precipitation = ""
    @JvmField var windBearing: Int = 0

    init {
        val context = prefs.AppPreferences.environment().context
        val locationFetcher = prefs.AppPreferences.environment().settings
        // Any unit other than exactly "F" selects Celsius.
        val isFahrenheit = "F" == locationFetcher.temperatureUnit()
        (NumberFormat.getInstance(Locales.currentLocale()) as DecimalFormat).applyPattern("0.##")
        val provider = GeocoderHolder.instance().provider()

        val isTwentyFourHourFormat = DateFormat.is24HourFormat(context)
        // 24-hour clocks use the locale's best pattern for the skeleton eeeHm, and other clocks
        // use the eee h a pattern.
        dayTime = if (isTwentyFourHourFormat) forecast.formatter().format(DateFormatter.bestPattern(DateFormatter.skeleton("eeeHm"))) else forecast.formatter().format(
            DateFormatter.bestPattern("eee h a")
        )
        time = if (isTwentyFourHourFormat) forecast.formatter().format(DateFormatter.bestPattern(DateFormatter.skeleton("Hm"))) else forecast.formatter().format(
            DateFormatter.bestPattern("h a")
        )

        icon = forecast.icon()
        temperature = try {
            // Both highs must be present, and the chosen one is rounded, so 71.6 becomes 72°.
            if (forecast.highFahrenheit() != null && forecast.highCelsius() != null) {
                String.format(Locales.currentLocale(), "%d\u00b0", Math.round(if (isFahrenheit) forecast.highFahrenheit() else forecast.highCelsius()))
            } else {
                "\u2022"
            }
        }
        catch (e: NumberFormatException) {
            // A parse failure is logged and shows the same placeholder as missing data.
            logThrowable(Log.ERROR, e)
            "\u2022"
        }
        // The text is either the forecast's own condition or the provider's text for the icon, as
        // the provider chooses.
        condition = if (provider.useForecastCondition()) forecast.condition() else provider.conditionFor(forecast.icon())

        // The wind texts are filled only when speed and bearing are present and non-negative;
        // otherwise windSpeed stays empty and windBearing stays 0.
        if (forecast.windMph() != null && forecast.windSpeed() != null && forecast.windMph() >= 0.0f && forecast.windDegrees() != null && forecast.windDegrees() >= 0) {
            val windSpeed2: Int
            val windString: String
            when (locationFetcher.windUnit()) {
                "MSEC" -> {
                    // Converts km/h to m/s, so 18 km/h gives 5.
                    windSpeed2 = Math.round(forecast.wind().kph() / 3.6f)
                    windString = context.getString(R.string.unit_msec)
                }
                "KMPH" -> {
                    windSpeed2 = Math.round(forecast.wind().kph())
                    windString = context.getString(R.string.unit_kph)
                }
                else -> {
                    // Any other unit setting falls back to mph.
                    windSpeed2 = Math.round(forecast.wind().mph())
                    windString = context.getString(R.string.unit_mph)
                }
            }
            // The bearing is shifted by 180 and not wrapped, so 90 gives 270 and 270 gives 450.
            windBearing = (if (forecast.windDegrees() != null) forecast.windDegrees()!! else 0) + 180
            // Produces the rounded speed followed by the unit text.
            windSpeed = WeatherUtils.formatLocalized(arrayOf(windSpeed2, windString), 2, Locales.currentLocale(), "%d %s", "format(...)")
        }

        // A chance of 40 becomes "40%", and missing or negative chances leave the text empty.
        if (forecast.wind().pop() != null && forecast.wind().pop() >= 0) precipitation = "${forecast.wind().pop()}%"
    }

    /*
     * The row's texts under the names the hourly row's binding (WeatherSummaryBindingImpl) reads.
     */

    /** Title: the day and hour. */
    @JvmField val dateTimeString: String = dayTime

    /** Precipitation chance text, with [precipitationProbability] as its glyph. */
    @JvmField val weatherIcon: String = precipitation

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this field and
     * the other aliases declared after init hold the values init computed.
     */
    @JvmField val precipitationProbability: String = iconUp

    /** Wind speed text, with [windString] (turned by [windBearing]) as its glyph. */
    @JvmField val summaryString: String = windSpeed

    @JvmField val windString: String = iconDown

    /** The weather icon of the hour. */
    @JvmField val alertIcon: String = icon

    /**
     * Compares the eight computed values and leaves out the aliases, which are copies of them, and
     * the constant glyph strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HourlyForecastNowViewModel

        if (dayTime != other.dayTime) return false
        if (time != other.time) return false
        if (icon != other.icon) return false
        if (temperature != other.temperature) return false
        if (condition != other.condition) return false
        if (precipitation != other.precipitation) return false
        if (windSpeed != other.windSpeed) return false
        if (windBearing != other.windBearing) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, so equal rows get equal hashes.
        var result = dayTime.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + temperature.hashCode()
        result = 31 * result + condition.hashCode()
        result = 31 * result + precipitation.hashCode()
        result = 31 * result + windSpeed.hashCode()
        result = 31 * result + windBearing
        return result
    }
}
