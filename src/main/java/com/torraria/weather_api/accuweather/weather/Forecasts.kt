package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json

/**
 * AccuWeather's daily forecast (/forecasts/v1/daily/{n}day/{key}?details=true&metric=true). Every key
 * may be absent. Read reflectively, as CurrentConditions is.
 */
data class DailyForecastsResponse(
    @Json(name = "Headline") val headline: Headline? = null,
    @Json(name = "DailyForecasts") val dailyForecasts: List<DailyForecastsItem>? = null,
)

data class Headline(
    @Json(name = "Text") val text: String? = null,
    @Json(name = "Category") val category: String? = null,
    @Json(name = "EffectiveEpochDate") val effectiveEpochDate: Long? = null,
)

/** One day: its date, sun and moon, temperature range and the day and night halves. */
data class DailyForecastsItem(
    @Json(name = "Date") val date: String? = null,
    @Json(name = "EpochDate") val epochDate: Long? = null,
    @Json(name = "Sun") val sun: RiseSet? = null,
    @Json(name = "Moon") val moon: RiseSet? = null,
    @Json(name = "Temperature") val temperature: TemperatureRange? = null,
    @Json(name = "RealFeelTemperature") val realFeelTemperature: TemperatureRange? = null,
    @Json(name = "RealFeelTemperatureShade") val realFeelTemperatureShade: RealFeelTemperatureShade? = null,
    @Json(name = "HoursOfSun") val hoursOfSun: Float? = null,
    @Json(name = "AirAndPollen") val airAndPollen: List<AirAndPollenItem>? = null,
    @Json(name = "Day") val day: DayPart? = null,
    @Json(name = "Night") val night: DayPart? = null,
)

/** Rise and set times (epoch seconds); for the moon also its phase name (e.g. "WaxingCrescent"). */
data class RiseSet(
    @Json(name = "EpochRise") val epochRise: Long? = null,
    @Json(name = "EpochSet") val epochSet: Long? = null,
    @Json(name = "Phase") val phase: String? = null,
    @Json(name = "Age") val age: Int? = null,
)

data class TemperatureRange(
    @Json(name = "Minimum") val minimum: Minimum? = null,
    @Json(name = "Maximum") val maximum: Maximum? = null,
)

data class AirAndPollenItem(
    @Json(name = "Name") val name: String? = null,
    @Json(name = "Value") val value: Int? = null,
    @Json(name = "Category") val category: String? = null,
    @Json(name = "CategoryValue") val categoryValue: Int? = null,
)

/** The day or night half of a forecast day. Amounts and speeds are in the unit the request asked for. */
data class DayPart(
    @Json(name = "Icon") val icon: Int? = null,
    @Json(name = "IconPhrase") val iconPhrase: String? = null,
    @Json(name = "LongPhrase") val longPhrase: String? = null,
    @Json(name = "PrecipitationProbability") val precipitationProbability: Int? = null,
    @Json(name = "Wind") val wind: ForecastWind? = null,
    @Json(name = "WindGust") val windGust: ForecastWind? = null,
    @Json(name = "TotalLiquid") val totalLiquid: Rain? = null,
    @Json(name = "Rain") val rain: Rain? = null,
    @Json(name = "Snow") val snow: Snow? = null,
    @Json(name = "CloudCover") val cloudCover: Int? = null,
)

/** Forecast wind: speed in the requested unit and direction. */
data class ForecastWind(
    @Json(name = "Speed") val speed: RealFeelTemperature? = null,
    @Json(name = "Direction") val direction: CurrentDirection? = null,
)

/**
 * One hour of AccuWeather's hourly forecast (/forecasts/v1/hourly/{n}hour/{key}, a JSON array).
 * Values are in the unit the request asked for (RealFeelTemperature has that value-and-unit shape).
 */
data class HourlyForecastItem(
    @Json(name = "EpochDateTime") val epochDateTime: Long? = null,
    @Json(name = "WeatherIcon") val weatherIcon: Int? = null,
    @Json(name = "IconPhrase") val iconPhrase: String? = null,
    @Json(name = "IsDaylight") val isDaylight: Boolean? = null,
    @Json(name = "Temperature") val temperature: RealFeelTemperature? = null,
    @Json(name = "RealFeelTemperature") val realFeelTemperature: RealFeelTemperature? = null,
    @Json(name = "DewPoint") val dewPoint: RealFeelTemperature? = null,
    @Json(name = "Wind") val wind: ForecastWind? = null,
    @Json(name = "WindGust") val windGust: ForecastWind? = null,
    @Json(name = "RelativeHumidity") val relativeHumidity: Int? = null,
    @Json(name = "Visibility") val visibility: RealFeelTemperature? = null,
    @Json(name = "UVIndex") val uvIndex: Int? = null,
    @Json(name = "PrecipitationProbability") val precipitationProbability: Int? = null,
    @Json(name = "TotalLiquid") val totalLiquid: Rain? = null,
    @Json(name = "Snow") val snow: Snow? = null,
    @Json(name = "CloudCover") val cloudCover: Int? = null,
)
