package location

/**
 * The location provider of the AccuWeather weather provider. The code names no AccuWeather
 * location address, so places are found with the platform geocoder, as AndroidLocationProvider
 * finds them.
 */
class AccuWeatherLocationProvider : AndroidLocationProvider() {
    override fun getProviderName(): String = "accuweather"
}
