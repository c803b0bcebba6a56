/*
 * Turns one WeatherData snapshot into the strings and small display objects a weather screen binds
 * to, formatting each reading in the user's chosen units and locale. The constructor copies
 * location and station identity from valid data, then calls rebuild(). rebuild() reads
 * AppPreferences, Locales and the app Context, fills the scalar fields, and refills the ordered
 * details map one ChartValue row at a time. UV, air quality, Beaufort and pollen become either a
 * dedicated object or a details row, depending on the environment preference. The condition-panel
 * texts at the end are derived from rows already in the map, so they must stay after those
 * sections.
 */
package app.weather.ui

import android.content.Context
import android.text.format.DateFormat
import app.locale.Locales
import app.weather.accuweather.WeatherUtils
import app.weather.providers.WeatherProviders
import geocoding.GeocoderHolder as WeatherServices
import app.weather.ui.PollenInfo as Constraints
import com.torraria.forecast.R
import prefs.AppPreferences
import kotlin.text.isBlank
import kotlin.math.roundToInt
import app.analytics.GeoPoint
import app.analytics.DateFormatter
import com.bumptech.glide.c_2
import com.bumptech.glide.GlideHolder
import com.torraria.shared_resources.weatherdata.model.WeatherData
import java.text.DecimalFormat
import java.text.NumberFormat
import java.time.format.DateTimeFormatter
import java.util.LinkedHashMap
import app.weather.ui.UvIndexInfo as UvIndex
import app.weather.ui.ConditionStyle as Beaufort
import app.weather.ui.TimeRange as AstroTimes

/**
 * UI model for the weather screen, holding display strings formatted from [WeatherData].
 */
class WeatherUiModel(weatherData: WeatherData?) {

    /** The weather this model was made from (WeatherNowViewModelState.toUiState checks it). */
    @JvmField
    val source: WeatherData? = weatherData

    /**
     * Text from WeatherUtils.getSummary, set near the start of rebuild() before any unit
     * formatting.
     */
    @JvmField
    var summary: String? = null
    /**
     * Current reading rounded with a degree sign and the tempUnit letter, such as "72°F". It is
     * "•" when the Fahrenheit value is missing or equals the Celsius value.
     */
    @JvmField
    var temperature: String? = null
    /**
     * The provider's condition text, or its description of the icon, and "—" when that result is
     * null or blank.
     */
    @JvmField
    var condition: String? = null
    /**
     * Starts as a fixed glyph string and is replaced by the condition's icon value on each
     * rebuild().
     */
    @JvmField
    var icon: String = "\uF07B"
    /**
     * Rounded high with a degree sign but no unit letter, so 71.6 becomes "72°". It is "•" when
     * missing or when the Fahrenheit and Celsius values are equal.
     */
    @JvmField
    var highTemp: String? = null
    /**
     * Same rule as highTemp, applied to the low values.
     */
    @JvmField
    var lowTemp: String? = null
    /**
     * True when at least one of high or low produced a number and the two strings differ. For
     * example, "72°" and "•" gives true, while "60°" and "60°" gives false.
     */
    var tempRangeDiffers: Boolean = false
    /**
     * Insertion-ordered map sized to the ChartValue count, since each key is put at most once per
     * rebuild. It is cleared and refilled each time, so row order follows the section order in
     * rebuild().
     */
    val details: LinkedHashMap<ChartValue, DetailRow> = LinkedHashMap(ChartValue.values().size)
    /**
     * Set only when the environment preference is enabled and a UV index exists; set to null when
     * the data has no index.
     */
    @JvmField
    var uvIndex: UvIndex? = null
    /**
     * Built from the condition's Beaufort data when the environment preference is enabled; set to
     * null when there is none.
     */
    @JvmField
    var beaufort: Beaufort? = null
    /**
     * Set from the air quality data only with the environment preference enabled; set to null when
     * no AQI is present.
     */
    var airQuality: AirQualityItem? = null
    /**
     * Holds the pollen object when the environment preference is enabled; set to null when the
     * data has no pollen.
     */
    @JvmField
    var pollen: Constraints? = null
    /**
     * Built from the astronomy block whenever it carries a moon phase, whatever the environment
     * preference; set to null with no astronomy.
     */
    @JvmField
    var moonPhase: SunTimes? = null
    /**
     * Built from astronomy plus the location's zone offset, only when both sunrise and sunset
     * exist.
     */
    @JvmField
    var astroTimes: AstroTimes? = null
    /**
     * A single point whose coordinates the constructor overwrites in place; it becomes 0.0, 0.0
     * when either coordinate is missing.
     */
    val location = GeoPoint(0.0, 0.0)
    /**
     * R.string.credit_prefix followed by the matching provider's toString(), or "—" when no
     * provider id equals stationName.
     */
    @JvmField
    var credit: String? = null
    /**
     * Also the key for the provider registry lookup and the credit match in rebuild().
     */
    var stationName: String? = null
    var stationCode: String? = null
    /**
     * Copied from the location; compared first in equals().
     */
    @JvmField
    var locationKey: String? = null
    /**
     * Copied from the location in the constructor; rebuild() does not change it.
     */
    @JvmField
    var timeZoneId: String? = null

    // The condition panel's texts, built with the details at the end of rebuild(): the wind row,
    // the labelled feels-like and humidity rows, the high / low line while the two differ, and
    // whether there is a current temperature to show.
    @JvmField
    var wind: String? = null
    /**
     * Row label and value joined by a space, such as "label 70°"; null when no FEELSLIKE row was
     * added.
     */
    @JvmField
    var feelsLike: String? = null
    /**
     * Label and value of the HUMIDITY row, or null when the data had no humidity.
     */
    @JvmField
    var humidity: String? = null
    /**
     * "high / low", such as "72° / 58°", set only while tempRangeDiffers is true.
     */
    @JvmField
    var detail: String? = null
    /**
     * False when temperature holds the "•" placeholder.
     */
    @JvmField
    var temperatureVisible: Boolean = false

    // User options the strings were last built with; the constructor
    // rebuilds when any of them has changed since.
    var unitSetting: String? = null        // AppPreferences.getTemperatureUnit()
    var languageTag: String? = null        // Locales.getLanguageTag()
    var dateFormat: String? = null         // AppPreferences.getDateFormat()

    /**
     * The letter appended to temperature; the exact value "F" also selects Fahrenheit numbers
     * throughout rebuild().
     */
    var tempUnit: String? = null              // AppPreferences.getTemperatureFormat()

    /**
     * The snapshot rebuild() formats. It must be non-null before rebuild() runs, because rebuild()
     * dereferences it with !!.
     */
    var weatherData: WeatherData? = null

    /**
     * Only non-null data that reports itself valid is adopted. Otherwise every field keeps its
     * default and rebuild() is not called, so all strings stay null.
     */
    init {
        if (weatherData != null && weatherData.isValid()) {
            if (this.weatherData != weatherData) {
                this.weatherData = weatherData
                // Identity fields are copied only on the new-data path; the option-change path
                // below reformats without touching them.
                locationKey = weatherData.location.getKey()
                this.timeZoneId = weatherData.location.getTimeZoneId()
                // Both coordinates must be present. Otherwise both are reset, so the point never
                // mixes a new latitude with an old longitude.
                if (weatherData.location.getLatitude() != null && weatherData.location.getLongitude() != null) {
                    this.location.latitude = weatherData.location.getLatitude()!!.toDouble()
                    this.location.longitude = weatherData.location.getLongitude()!!.toDouble()
                } else {
                    this.location.latitude = 0.0
                    this.location.longitude = 0.0
                }
                this.stationName = weatherData.stationName
                this.stationCode = weatherData.stationCode
                // Runs after stationName is set, because rebuild() uses it for the provider and
                // credit lookups.
                rebuild()
            } else if (this.unitSetting != AppPreferences.getInstance().getTemperatureUnit()
                || this.languageTag != Locales.getLanguageTag()
                || this.dateFormat != AppPreferences.getInstance().getDateFormat()
            ) {
                // Same data but a changed temperature unit, language or date format: only the
                // strings are reformatted.
                rebuild()
            }
        }
    }

    // Rebuilds all formatted strings from this.weatherData using the
    // current user options.
    fun rebuild() {
        // Throws NullPointerException if rebuild() is called before any data was adopted.
        val weatherData = this.weatherData!!
        val weatherSource = weatherData.stationName
        // The provider chosen by stationName decides whether the condition text comes from the
        // data or from describing the icon.
        val weatherProvider = WeatherServices.getInstance().getProviderRegistry().providerFor(weatherSource)

        // Only the exact string "F" picks Fahrenheit; every other format value uses the Celsius
        // numbers.
        val useFahrenheit = "F" == AppPreferences.getInstance().getTemperatureFormat()
        // Pattern "0.##" keeps at most two decimals and drops trailing zeros, with the locale's
        // separator: 0.5 gives "0.5", 1.0 gives "1", and 759.968 gives "759.97".
        val decimalFormat = NumberFormat.getInstance(Locales.getLocale()) as DecimalFormat
        decimalFormat.applyPattern("0.##")
        // The options are recorded before any formatting, so equals() and the constructor's change
        // check see the values these strings were built with.
        this.tempUnit = AppPreferences.getInstance().getTemperatureFormat()
        this.unitSetting = AppPreferences.getInstance().getTemperatureUnit()
        this.languageTag = Locales.getLanguageTag()
        this.dateFormat = AppPreferences.getInstance().getDateFormat()
        this.summary = WeatherUtils.getSummary(weatherData)

        // -- Main current info
        this.temperature = if (weatherData.conditions?.getTempF() != null &&
            weatherData.conditions.getTempF() != weatherData.conditions.getTempC()) {

            val temp = if (useFahrenheit) {
                weatherData.conditions.getTempF()!!.toFloat()
            } else {
                weatherData.conditions.getTempC()!!.toFloat()
            }

            // For example, 71.6 with tempUnit "F" becomes "72°F"; Math.round on a float rounds
            // halves up, so 71.5 also gives 72.
            String.format(
                Locales.getLocale(),
                "%d\u00B0%s",
                Math.round(temp),
                tempUnit
            )
        } else {
            "\u2022"
        }

        // A provider that supplies condition text uses the data's text directly; otherwise the
        // provider describes the icon value.
        val weatherConditionDesc = if (weatherProvider.providesConditionText()) {
            weatherData.conditions.getConditionText()
        } else {
            weatherProvider.describeIcon(weatherData.conditions.getIcon())
        }
        this.condition = if (weatherConditionDesc != null && !weatherConditionDesc.isBlank()) {
            weatherConditionDesc
        } else {
            "\u2014"
        }

        this.icon = weatherData.conditions.getIcon()

        // Stays true unless a numeric high string is produced below; lowSame follows the same
        // rule.
        var highSame = true
        if (weatherData.conditions?.getHighF() != null) {
            if (weatherData.conditions.getHighF() != weatherData.conditions.getHighC()) {
                val high = if (useFahrenheit) {
                    weatherData.conditions.getHighF()!!.toFloat()
                } else {
                    weatherData.conditions.getHighC()!!.toFloat()
                }
                // Unlike temperature, no unit letter is appended here.
                this.highTemp = Math.round(high).toString() + "\u00B0"
                highSame = false
            } else {
                this.highTemp = "\u2022"
            }
        } else {
            this.highTemp = "\u2022"
        }

        var lowSame = true
        if (weatherData.conditions?.getLowF() != null) {
            if (weatherData.conditions.getLowF() != weatherData.conditions.getLowC()) {
                val low = if (useFahrenheit) {
                    weatherData.conditions.getLowF()
                } else {
                    weatherData.conditions.getLowC()
                }
                this.lowTemp = Math.round(low!!).toString() + "\u00B0"
                lowSame = false
            } else {
                this.lowTemp = "\u2022"
            }
        } else {
            this.lowTemp = "\u2022"
        }

        // For example, highs of 72 and lows of 58 give "72°" and "58°", so the flag is true. If
        // both are placeholders, both Same flags stay true and the flag is false.
        this.tempRangeDiffers = (!highSame || !lowSame) && this.highTemp != this.lowTemp

        // Rebuild the (reused) details map in place.
        this.details.clear()

        // -- Precipitation
        if (weatherData.precipitation != null) {
            // Only present, non-negative chances make a row, such as 40 giving "40%".
            if (weatherData.precipitation.getPop() != null && weatherData.precipitation.getPop() >= 0) {
                this.details[ChartValue.POPCHANCE] = DetailRow(
                    ChartValue.POPCHANCE, weatherData.precipitation.getPop().toString() + "%", 0
                )
            }
            // The row is gated on the inch amount. The setting then picks which amount is shown,
            // and any value other than the two names falls back to inches, such as 0.25 giving
            // "0.25" plus R.string.unit_in.
            if (weatherData.precipitation.getQpfRainIn() != null && weatherData.precipitation.getQpfRainIn() >= 0) {
                val rainValue: Float
                val rainUnit: String
                val rainUnitSetting = AppPreferences.getInstance().getRainfallUnit()
                if (rainUnitSetting == "INCHES") {
                    rainValue = weatherData.getPrecipitationData().getQpfRainIn()!!.toFloat()
                    rainUnit = getContext().getString(R.string.unit_in)
                } else if (rainUnitSetting == "MILLIMETERS") {
                    rainValue = weatherData.getPrecipitationData().getQpfRainMm()!!.toFloat()
                    rainUnit = getContext().getString(R.string.unit_mm)
                } else {
                    rainValue = weatherData.getPrecipitationData().getQpfRainIn()!!.toFloat()
                    rainUnit = getContext().getString(R.string.unit_in)
                }
                this.details[ChartValue.POPRAIN] = DetailRow(
                    ChartValue.POPRAIN,
                    String.format(Locales.getLocale(), "%s %s", decimalFormat.format(rainValue), rainUnit)
                )
            }
            // Shares the rainfall unit setting. Millimetres come from centimetres times ten, so
            // 1.2 cm shows "12" plus R.string.unit_mm.
            if (weatherData.getPrecipitationData()?.getQpfSnowIn() != null &&
                weatherData.getPrecipitationData().getQpfSnowIn() >= 0) {
                val snowVal: Float
                val snowUnit: String
                val snowSetting = AppPreferences.getInstance().getRainfallUnit()
                if (snowSetting == "INCHES") {
                    snowVal = weatherData.getPrecipitationData().getQpfSnowIn()!!.toFloat()
                    snowUnit = getContext().getString(R.string.unit_in)
                } else if (snowSetting == "MILLIMETERS") {
                    snowVal = (weatherData.getPrecipitationData().getQpfSnowCm() * 10).toFloat()
                    snowUnit = getContext().getString(R.string.unit_mm)
                } else {
                    snowVal = weatherData.getPrecipitationData().getQpfSnowIn()!!.toFloat()
                    snowUnit = getContext().getString(R.string.unit_in)
                }
                this.details[ChartValue.POPSNOW] = DetailRow(
                    ChartValue.POPSNOW,
                    String.format(Locales.getLocale(), "%s %s", decimalFormat.format(snowVal), snowUnit)
                )
            }
            // Cloudiness percentage, shown only when present and non-negative.
            if (weatherData.getPrecipitationData()?.getCloudiness() != null &&
                weatherData.getPrecipitationData().getCloudiness() >= 0) {
                this.details[ChartValue.POPCLOUDINESS] = DetailRow(
                    ChartValue.POPCLOUDINESS, weatherData.getPrecipitationData().getCloudiness().toString() + "%"
                )
            }
        }

        // -- Pressure
        if (weatherData.atmosphere?.getPressureMb() != null) {
            // MMMERCURY converts inches of mercury at 25.4 mm per inch: 29.92 gives 759.968, shown
            // as "759.97". An unknown setting falls back to inches of mercury.
            val pressureVal: Float
            val pressureUnit: String
            when (AppPreferences.getInstance().getPressureUnit()) {
                "MILLIBAR" -> {
                    pressureVal = weatherData.atmosphere.getPressureMb()!!.toFloat()
                    pressureUnit = getContext().getString(R.string.unit_mBar)
                }
                "INMERCURY" -> {
                    pressureVal = weatherData.getAtmosphereData().getPressureIn()!!.toFloat()
                    pressureUnit = getContext().getString(R.string.unit_inHg)
                }
                "MMMERCURY" -> {
                    pressureVal = weatherData.atmosphere.getPressureIn()!!.toFloat() * 25.4f
                    pressureUnit = getContext().getString(R.string.unit_mmHg)
                }
                else -> {
                    pressureVal = weatherData.atmosphere.getPressureIn()!!.toFloat()
                    pressureUnit = getContext().getString(R.string.unit_inHg)
                }
            }
            this.details[ChartValue.PRESSURE] = DetailRow(
                ChartValue.PRESSURE,
                String.format(
                    Locales.getLocale(), "%s %s",
                    decimalFormat.format(pressureVal), pressureUnit
                )
            )
        }

        // -- Humidity
        if (weatherData.atmosphere?.getHumidity() != null) {
            // "%d" needs an integral humidity, so 65 gives "65%".
            this.details[ChartValue.HUMIDITY] = DetailRow(
                ChartValue.HUMIDITY,
                String.format(Locales.getLocale(), "%d%%", weatherData.atmosphere.getHumidity()),
                0
            )
        }

        // -- Dewpoint
        if (weatherData.getAtmosphereData()?.getDewpointF() != null &&
            !java.util.Objects.equals(weatherData.getAtmosphereData().getDewpointF(), weatherData.getAtmosphereData().getDewpointC())) {
            this.details[ChartValue.DEWPOINT] = DetailRow(
                ChartValue.DEWPOINT,
                String.format(
                    Locales.getLocale(), "%d\u00B0",
                    if (useFahrenheit) {
                        Math.round(weatherData.getAtmosphereData().getDewpointF()!!.toFloat())
                    } else {
                        Math.round(weatherData.getAtmosphereData().getDewpointC()!!.toFloat())
                    }
                )
            )
        }

        // -- Visibility
        if (weatherData.getAtmosphereData()?.getVisibilityMi() != null &&
            weatherData.getAtmosphereData().getVisibilityMi() >= 0) {
            // Rounded to whole units; an unknown setting falls back to miles, such as 9.6 mi
            // giving "10" plus R.string.unit_miles.
            val visVal: Int
            val visUnit: String
            val visSetting = AppPreferences.getInstance().getVisibilityUnit()
            if (visSetting == "MILES") {
                visVal = Math.round(weatherData.getAtmosphereData().getVisibilityMi()!!.toFloat())
                visUnit = getContext().getString(R.string.unit_miles)
            } else if (visSetting == "KILOMETERS") {
                visVal = Math.round(weatherData.getAtmosphereData().getVisibilityKm()!!.toFloat())
                visUnit = getContext().getString(R.string.unit_kilometers)
            } else {
                visVal = Math.round(weatherData.getAtmosphereData().getVisibilityMi()!!.toFloat())
                visUnit = getContext().getString(R.string.unit_miles)
            }
            this.details[ChartValue.VISIBILITY] = DetailRow(
                ChartValue.VISIBILITY,
                String.format(Locales.getLocale(), "%d %s", visVal, visUnit)
            )
        }

        // -- UV Index
        if (weatherData.getCurrentConditions()?.getUv()?.getIndex() != null) {
            // With the environment preference on, the UV data becomes a dedicated object;
            // otherwise it becomes a details row.
            if (prefs.AppPreferences.environment().isEnabled) {
                this.uvIndex = UvIndex(weatherData.getCurrentConditions().getUv())
            } else {
                this.details[ChartValue.UV] = DetailRow(weatherData.getCurrentConditions().getUv())
            }
        } else {
            this.uvIndex = null
        }

        // -- Air Quality Index
        if (weatherData.getCurrentConditions()?.getAirQuality()?.getAqi() != null) {
            if (prefs.AppPreferences.environment().isEnabled) {
                // Same split as UV: an object when the environment preference is enabled,
                // otherwise a details row.
                this.airQuality = AirQualityItem(weatherData.getCurrentConditions().getAirQuality())
            } else {
                this.details[ChartValue.AIRQUALITY] = DetailRow(weatherData.getCurrentConditions().getAirQuality())
            }
        } else {
            this.airQuality = null
        }

        // -- Feels like temperature
        if (weatherData.getCurrentConditions()?.getFeelslikeF() != null &&
            weatherData.getCurrentConditions().getFeelslikeF() != weatherData.getCurrentConditions().getFeelslikeC()) {
            // Skipped when the Fahrenheit and Celsius values match, like the other temperatures.
            val feelsVal = if (useFahrenheit) {
                weatherData.getCurrentConditions().getFeelslikeF()!!.toFloat()
            } else {
                weatherData.getCurrentConditions().getFeelslikeC()!!.toFloat()
            }
            this.details[ChartValue.FEELSLIKE] = DetailRow(
                ChartValue.FEELSLIKE,
                String.format(Locales.getLocale(), "%d\u00B0", Math.round(feelsVal))
            )
        }

        // -- Wind speed
        if (weatherData.getCurrentConditions()?.getWindMph() != null &&
            weatherData.getCurrentConditions().getWindMph() != weatherData.getCurrentConditions().getWindKph()) {
            // MSEC divides km/h by 3.6 and rounds, so 18 km/h gives 5. An unknown setting falls
            // back to mph.
            val windVal: Int
            val windUnit: String
            when (AppPreferences.getInstance().getWindSpeedUnit()) {
                "MPH" -> {
                    windVal = Math.round(weatherData.getCurrentConditions().getWindMph()!!.toFloat())
                    windUnit = getContext().getString(R.string.unit_mph)
                }
                "KMPH" -> {
                    windVal = Math.round(weatherData.getCurrentConditions().getWindKph()!!.toFloat())
                    windUnit = getContext().getString(R.string.unit_kph)
                }
                "MSEC" -> {
                    windVal = (weatherData.getCurrentConditions().getWindKph()!!.toFloat() / 3.6f).roundToInt()
                    windUnit = getContext().getString(R.string.unit_msec)
                }
                else -> {
                    windVal = Math.round(weatherData.getCurrentConditions().getWindMph()!!.toFloat())
                    windUnit = getContext().getString(R.string.unit_mph)
                }
            }

            // With a direction, the text gains a compass name and the third argument is degrees
            // plus 180, so 90 gives 270. Without one, the text has no direction and the argument
            // is 180.
            if (weatherData.getCurrentConditions().getWindDegrees() != null) {
                this.details[ChartValue.WINDSPEED] = DetailRow(
                    ChartValue.WINDSPEED,
                    String.format(
                        Locales.getLocale(),
                        "%d %s, %s",
                        windVal,
                        windUnit,
                        WeatherUtils.getCompassDirection(weatherData.getCurrentConditions().getWindDegrees()!!.toInt())
                    ),
                    weatherData.getCurrentConditions().getWindDegrees()!!.toInt() + 180
                )
            } else {
                this.details[ChartValue.WINDSPEED] = DetailRow(
                    ChartValue.WINDSPEED,
                    String.format(Locales.getLocale(), "%d %s", windVal, windUnit),
                    180
                )
            }
        }

        // -- Wind gust
        if (weatherData.getCurrentConditions()?.getWindGustMph() != null &&
            weatherData.getCurrentConditions().getWindGustKph() != null &&
            weatherData.getCurrentConditions().getWindGustMph() != weatherData.getCurrentConditions().getWindGustKph()) {

            // Both gust values must be present and differ before a row is added; units are chosen
            // as for wind speed.
            val gustVal: Int
            val gustUnit: String
            when (AppPreferences.getInstance().getWindSpeedUnit()) {
                "MPH" -> {
                    gustVal = Math.round(weatherData.getCurrentConditions().getWindGustMph()!!.toFloat())
                    gustUnit = getContext().getString(R.string.unit_mph)
                }
                "KMPH" -> {
                    gustVal = Math.round(weatherData.getCurrentConditions().getWindGustKph()!!.toFloat())
                    gustUnit = getContext().getString(R.string.unit_kph)
                }
                "MSEC" -> {
                    // Math.round on the float quotient, so 25 km/h gives 6.944, shown as 7.
                    gustVal = Math.round(weatherData.getCurrentConditions().getWindGustKph()!!.toFloat() / 3.6f)
                    gustUnit = getContext().getString(R.string.unit_msec)
                }
                else -> {
                    gustVal = Math.round(weatherData.getCurrentConditions().getWindGustMph()!!.toFloat())
                    gustUnit = getContext().getString(R.string.unit_mph)
                }
            }
            this.details[ChartValue.WINDGUST] = DetailRow(
                ChartValue.WINDGUST,
                String.format(Locales.getLocale(), "%d %s", gustVal, gustUnit)
            )
        }

        // -- Beaufort
        if (weatherData.getCurrentConditions().getBeaufort() != null) {
            // With the environment preference on this becomes an object; otherwise the scale alone
            // becomes a details row.
            if (prefs.AppPreferences.environment().isEnabled) {
                this.beaufort = Beaufort(weatherData.getCurrentConditions().getBeaufort())
            } else {
                this.details[ChartValue.BEAUFORT] = DetailRow(weatherData.getCurrentConditions().getBeaufort().getScale())
            }
        } else {
            this.beaufort = null
        }

        // -- Pollen
        if (weatherData.getCurrentConditions()?.getPollen() != null) {
            // The object is built in both cases; with the preference off, its tree, grass and
            // ragweed levels become three rows in that order.
            val backedPollen = Constraints(weatherData.getCurrentConditions().getPollen())
            if (prefs.AppPreferences.environment().isEnabled) {
                this.pollen = backedPollen
            } else {
                this.details[ChartValue.TREEPOLLEN] = DetailRow(
                    ChartValue.TREEPOLLEN,
                    backedPollen.getTreeLevel().toString(),
                    0
                )
                this.details[ChartValue.GRASSPOLLEN] = DetailRow(
                    ChartValue.GRASSPOLLEN,
                    backedPollen.getGrassLevel().toString(),
                    0
                )
                this.details[ChartValue.RAGWEEDPOLLEN] = DetailRow(
                    ChartValue.RAGWEEDPOLLEN,
                    backedPollen.getRagweedLevel().toString(),
                    0
                )
            }
        } else {
            this.pollen = null
        }

        // -- Astronomy
        if (weatherData.getAstronomy() != null) {
            // Follows the device's 24-hour setting: "HH:mm" shows 18:05, while "h:mm a" shows 6:05
            // followed by a day-half marker.
            val timeFormatter: DateTimeFormatter = if (DateFormat.is24HourFormat(getContext())) {
                DateFormatter.ofPattern("HH:mm")
            } else {
                DateFormatter.ofPattern("h:mm a")
            }

            if (weatherData.getAstronomy()?.getSunrise() != null && weatherData.getAstronomy()?.getSunset() != null) {
                // Needs both sunrise and sunset; sunrise and sunset rows are added independently
                // below.
                this.astroTimes = AstroTimes(weatherData.getAstronomy(), weatherData.location.getZoneOffset())
            }
            weatherData.getAstronomy()?.getSunrise()?.let {
                this.details[ChartValue.SUNRISE] = DetailRow(ChartValue.SUNRISE, timeFormatter.format(it))
            }
            weatherData.getAstronomy()?.getSunset()?.let {
                this.details[ChartValue.SUNSET] = DetailRow(ChartValue.SUNSET, timeFormatter.format(it))
            }
            // Moon rows need both moonrise and moonset present, and each is shown only while it
            // lies after DateFormatter.now().
            if (weatherData.getAstronomy()?.getMoonrise() != null && weatherData.getAstronomy()?.getMoonset() != null) {
                if (weatherData.getAstronomy().getMoonrise().isAfter(DateFormatter.now())) {
                    this.details[ChartValue.MOONRISE] = DetailRow(
                        ChartValue.MOONRISE,
                        timeFormatter.format(weatherData.getAstronomy().getMoonrise())
                    )
                }
                if (weatherData.getAstronomy().getMoonset().isAfter(DateFormatter.now())) {
                    this.details[ChartValue.MOONSET] = DetailRow(
                        ChartValue.MOONSET,
                        timeFormatter.format(weatherData.getAstronomy().getMoonset())
                    )
                }
            }
            // The phase object is kept whenever the phase exists; the details row is added only
            // when the environment preference is off.
            if (weatherData.getAstronomy()?.getMoonPhase() != null) {
                this.moonPhase = SunTimes(weatherData.getAstronomy())
                if (!prefs.AppPreferences.environment().isEnabled) {
                    this.details[ChartValue.MOONPHASE] = DetailRow(weatherData.getAstronomy().getMoonPhase().getPhase())
                }
            }
        } else {
            this.astroTimes = null
            this.moonPhase = null
        }

        // -- Weather credit
        val creditEntry = WeatherProviders.getAll().firstOrNull {
            this.stationName == it.getId()
        }
        this.credit = String.format(
            "%s %s",
            getContext().getString(R.string.credit_prefix),
            creditEntry?.toString() ?: "\u2014"
        )

        // These read rows built above, so they must stay after the details sections. wind is the
        // whole WINDSPEED value, including any compass direction.
        this.wind = this.details[ChartValue.WINDSPEED]?.value?.toString()
        this.feelsLike = this.details[ChartValue.FEELSLIKE]?.let { "${it.label} ${it.value}" }
        this.humidity = this.details[ChartValue.HUMIDITY]?.let { "${it.label} ${it.value}" }
        this.detail = if (this.tempRangeDiffers) "${this.highTemp} / ${this.lowTemp}" else null
        // The current temperature is hidden when it holds the placeholder.
        this.temperatureVisible = this.temperature != null && this.temperature != "\u2022"
    }

    /**
     * Compares the formatted output and the options it was built with. source, weatherData,
     * tempUnit and the condition-panel texts are not compared, so models built from different data
     * objects can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so a subclass instance is never equal to a plain model.
        if (other == null || javaClass != other.javaClass) return false

        val model = other as WeatherUiModel

        if (this.locationKey != model.locationKey) return false
        if (this.summary != model.summary) return false
        if (this.temperature != model.temperature) return false
        if (this.condition != model.condition) return false
        if (this.icon != model.icon) return false
        if (this.highTemp != model.highTemp) return false
        if (this.lowTemp != model.lowTemp) return false
        if (this.tempRangeDiffers != model.tempRangeDiffers) return false
        if (this.timeZoneId != model.timeZoneId) return false
        if (this.astroTimes != model.astroTimes) return false
        if (this.uvIndex != model.uvIndex) return false
        if (this.beaufort != model.beaufort) return false
        if (this.moonPhase != model.moonPhase) return false
        if (this.airQuality != model.airQuality) return false
        if (this.pollen != model.pollen) return false
        if (this.location != model.location) return false
        if (this.credit != model.credit) return false
        if (this.stationName != model.stationName) return false
        if (this.stationCode != model.stationCode) return false
        // LinkedHashMap equality ignores insertion order, so the same rows added in another order
        // still compare equal.
        if (this.details != model.details) return false
        if (this.unitSetting != model.unitSetting) return false
        if (this.languageTag != model.languageTag) return false
        if (this.dateFormat != model.dateFormat) return false

        return true
    }

    /**
     * Combines the same fields as equals() with the usual 31 multiplier, so equal models get equal
     * hashes. The 1231 and 1237 constants match Java's Boolean hash values.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (this.locationKey?.hashCode() ?: 0)
        result = 31 * result + (this.summary?.hashCode() ?: 0)
        result = 31 * result + (this.temperature?.hashCode() ?: 0)
        result = 31 * result + (this.condition?.hashCode() ?: 0)
        result = 31 * result + this.icon.hashCode()
        result = 31 * result + (this.highTemp?.hashCode() ?: 0)
        result = 31 * result + (this.lowTemp?.hashCode() ?: 0)
        result = 31 * result + (if (this.tempRangeDiffers) 1231 else 1237)
        result = 31 * result + (this.timeZoneId?.hashCode() ?: 0)
        result = 31 * result + (this.astroTimes?.hashCode() ?: 0)
        result = 31 * result + (this.uvIndex?.hashCode() ?: 0)
        result = 31 * result + (this.beaufort?.hashCode() ?: 0)
        result = 31 * result + (this.moonPhase?.hashCode() ?: 0)
        result = 31 * result + (this.airQuality?.hashCode() ?: 0)
        result = 31 * result + (this.pollen?.hashCode() ?: 0)
        result = 31 * result + this.location.hashCode()
        result = 31 * result + (this.credit?.hashCode() ?: 0)
        result = 31 * result + (this.stationName?.hashCode() ?: 0)
        result = 31 * result + (this.stationCode?.hashCode() ?: 0)
        result = 31 * result + this.details.hashCode()
        result = 31 * result + (this.unitSetting?.hashCode() ?: 0)
        result = 31 * result + (this.languageTag?.hashCode() ?: 0)
        result = 31 * result + (this.dateFormat?.hashCode() ?: 0)
        return result
    }

    /**
     * Every string resource lookup and the 24-hour check in rebuild() go through getContext(), so
     * rebuild() needs the GlideHolder instance to be ready.
     */
    companion object {
        // The app Context, used for translated strings and the clock format.
        @JvmStatic
        fun getContext(): Context = GlideHolder.instance().context()
    }
}
