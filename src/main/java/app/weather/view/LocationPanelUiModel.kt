/*
 * Keeps display-ready strings for one location panel, built from a WeatherData, the location and
 * the current unit and region settings. bind is the entry point. When the weather changes, it
 * copies the new values, sets alerts back to null so that ModelDataLoader fetches them again, and
 * calls updateDisplayTexts. When the weather is the same, it reformats only if the unit setting or
 * region differs from the last formatting. equals and hashCode cover only the display fields,
 * alerts and location, so two models with different weather but identical text compare equal.
 */
package app.weather.view

import android.content.Context

import com.bumptech.glide.c_2
import com.torraria.forecast.R
import com.torraria.shared_resources.weatherdata.model.WeatherData

import geocoding.GeocoderHolder

import prefs.AppPreferences

import app.locale.Locales

import location.Location2
import app.weather.view.ImageCredit as WeatherDetail

class LocationPanelUiModel {
    var weather: WeatherData? = null
    /**
     * These hold the unit setting and region read by the last updateDisplayTexts run. bind
     * compares them with the current preferences to decide whether to reformat unchanged weather.
     */
    private var unitSetting: String? = null
    private var region: String? = null

    // Public properties for holding display data
    @JvmField
    var locationName: String? = null
    @JvmField
    var temperatureText: String? = null
    @JvmField
    var conditionText: String? = null
    var description: String? = null
    @JvmField
    var highText: String? = null
    @JvmField
    var lowText: String? = null
    /**
     * This is false when both strings are equal, which includes the case where both are the "•"
     * placeholder.
     */
    @JvmField
    var highDiffersFromLow: Boolean = false
    @JvmField
    var precipitationText: String? = null
    @JvmField
    var iconRes: Int = 0
    /**
     * This is the wind direction plus 180 and is not wrapped. For example, a direction of 270
     * gives 450.
     */
    @JvmField
    var windAngle: Int = 0
    @JvmField
    var windText: String? = null
    var alerts: WeatherDetail? = null

    // Store the location object directly
    var locationData: Location2? = null
        private set

    @JvmField
    var isValid: Boolean = false
    @JvmField
    var isPinned: Boolean = false
    @JvmField
    var isCurrent: Boolean = false
    @JvmField
    var isVisible: Boolean = false

    /**
     * Returns the value of the location type, or 0 when there is no location or no type.
     */
    fun getSourceCode(): Int {
        val loc = this.locationData?.locationType
        return loc?.value ?: 0
    }

    /**
     * Applies the location and weather data. Display texts are recomputed when the weather
     * changed or when the unit setting or region differ from the last computation.
     */
    fun bind(locationData: Location2, newWeather: WeatherData?) {
        if (newWeather != null && newWeather.isValid()) {
            // WeatherData equality decides this. Equal weather skips copying the new data and also
            // skips assigning the passed locationData.
            if (this.weather != newWeather) {
                this.weather = newWeather
                this.alerts = null // Always reset alerts when binding new valid weather

                // Update basic fields
                this.locationName = newWeather.location.getName()
                // Update precipitation check
                val precip = newWeather.precipitation
                if (precip != null) {
                    // Precipitation chance takes priority over cloud cover. A chance of 40 gives
                    // "40%" with the umbrella icon even if cloud cover is also present.
                    if (precip.getPrecipitationChance() != null) {
                        this.precipitationText = "${precip.getPrecipitationChance()}%"
                        this.iconRes = R.drawable.wi_umbrella
                    } else if (precip.getCloudCover() != null) {
                        this.precipitationText = "${precip.getCloudCover()}%"
                        this.iconRes = R.drawable.wi_cloudy
                    } else {
                        this.precipitationText = null
                        this.iconRes = 0
                    }
                } else {
                    this.precipitationText = null
                    this.iconRes = 0
                }

                this.description = newWeather.conditions.condition
                this.locationData = locationData

                // Update temp, wind, high/low based on display setting
                updateDisplayTexts()
            } else if (unitSetting != AppPreferences.getInstance().getUnitSetting() || region != Locales.getRegion()) {
                // Only update display texts if units changed but weather didn't
                updateDisplayTexts()
            }
            // This is set for any valid weather, even when nothing was recomputed.
            isValid = true
        } else {
            // Minimal bind for invalid locations/weather
            this.locationData = locationData
            this.locationName = locationData.name
            isValid = false
        }
    }

    fun updateDisplayTexts() {
        // The !! operators require weather to be set already, which bind does before it calls this
        // method.
        val providerForLocation = GeocoderHolder.getInstance().getProviderRegistry().providerFor(this.weather!!.providerId)
        val currentWeather = this.weather!!
        val context: Context = prefs.AppPreferences.environment().context

        // Any temperature unit other than "F" formats in Celsius.
        val isFahrenheit = "F" == AppPreferences.getInstance().getTemperatureUnit()
        this.unitSetting = AppPreferences.getInstance().getUnitSetting()
        this.region = Locales.getRegion()

        // A number is shown only when tempF is non-null and differs from tempC. For example, 21.6
        // °C rounds to "22°C". Equal values, including -40 where the two scales meet, give "•".
        this.temperatureText = if (currentWeather.conditions?.tempF != null && currentWeather.conditions.tempF != currentWeather.conditions.tempC) {
            val temp = Math.round(if (isFahrenheit) currentWeather.conditions.tempF else currentWeather.conditions.tempC)
            val unit = if (isFahrenheit) "F" else "C"
            String.format(Locales.getLocale(), "%d°%s", temp, unit)
        } else {
            "•"
        }

        // Handle condition/description based on the provider
        if (providerForLocation.providesConditionText()) {
            // A provider that supplies its own text is used directly. Otherwise the condition code
            // is mapped to a description by the provider.
            this.conditionText = currentWeather.conditions.conditionText
        } else {
            this.conditionText = providerForLocation.getWeatherDescription(currentWeather.conditions.condition)
        }

        // High and low follow the temperature rule but leave out the unit letter.
        this.highText = if (currentWeather.conditions?.highF != null && currentWeather.conditions.highF != currentWeather.conditions.highC) {
           val high = Math.round(if (isFahrenheit) currentWeather.conditions.highF else currentWeather.conditions.highC)
           String.format(Locales.getLocale(), "%d°", high)
        } else {
           "•"
        }

        this.lowText = if (currentWeather.conditions?.lowF != null && currentWeather.conditions.lowF != currentWeather.conditions.lowC) {
            val low = Math.round(if (isFahrenheit) currentWeather.conditions.lowF else currentWeather.conditions.lowC)
           String.format(Locales.getLocale(), "%d°", low)
        } else {
            "•"
        }

         // This compares the formatted strings, not the raw values. A high of 20.4 and a low of
         // 19.6 both become "20°", so the flag is false.
         this.highDiffersFromLow = this.highText != this.lowText

        // Wind logic
        val windSpeed = currentWeather.conditions?.windMph
        // Wind text is produced only when both the speed and the direction are non-negative.
        // Otherwise the text is null and the angle is 0.
        if (windSpeed != null && windSpeed >= 0) {
            val windDir = currentWeather.conditions?.windDirection
            if (windDir != null && windDir >= 0) {
                when (AppPreferences.getInstance().getWindUnit()) {
                    "MSEC" -> {
                        // Metres per second are derived from windKph. For example, 36 kph / 3.6 =
                        // 10, which gives "10" with the m/s label.
                        val wind = Math.round(currentWeather.conditions.windKph / 3.6f)
                        this.windText = String.format(Locales.getLocale(), "%d %s", wind, context.getString(R.string.unit_msec))
                    }
                    "KMPH" -> {
                        val wind = Math.round(currentWeather.conditions.windKph)
                        this.windText = String.format(Locales.getLocale(), "%d %s", wind, context.getString(R.string.unit_kph))
                    }
                    else -> { // MPH or unknown
                        // Any unit value other than "MSEC" or "KMPH" falls back to miles per hour.
                        val wind = Math.round(currentWeather.conditions.windMph)
                        this.windText = String.format(Locales.getLocale(), "%d %s", wind, context.getString(R.string.unit_mph))
                    }
                }
                 this.windAngle = windDir + 180
            } else {
                 this.windText = null
                 this.windAngle = 0
            }
        } else {
             this.windText = null
             this.windAngle = 0
        }
    }

    // Value equality over the display fields, alerts and location
    override fun equals(other: Any?): Boolean {
        // Fields left out of the comparison are weather, isValid, isPinned, isCurrent, isVisible,
        // unitSetting and region.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocationPanelUiModel

        if (locationName != other.locationName) return false
        if (temperatureText != other.temperatureText) return false
        if (conditionText != other.conditionText) return false
        if (description != other.description) return false
        if (highText != other.highText) return false
        if (lowText != other.lowText) return false
        if (highDiffersFromLow != other.highDiffersFromLow) return false
        if (precipitationText != other.precipitationText) return false
        if (iconRes != other.iconRes) return false
        if (windAngle != other.windAngle) return false
        if (windText != other.windText) return false
        if (alerts != other.alerts) return false
        if (locationData != other.locationData) return false

        return true
    }

    /**
     * This combines the same fields that equals checks, in the same order, with multiplier 31.
     * Null fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = locationName?.hashCode() ?: 0
        result = 31 * result + (temperatureText?.hashCode() ?: 0)
        result = 31 * result + (conditionText?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (highText?.hashCode() ?: 0)
        result = 31 * result + (lowText?.hashCode() ?: 0)
        result = 31 * result + highDiffersFromLow.hashCode()
        result = 31 * result + (precipitationText?.hashCode() ?: 0)
        result = 31 * result + iconRes
        result = 31 * result + windAngle
        result = 31 * result + (windText?.hashCode() ?: 0)
        result = 31 * result + (alerts?.hashCode() ?: 0)
        result = 31 * result + (locationData?.hashCode() ?: 0)
        return result
    }
}
