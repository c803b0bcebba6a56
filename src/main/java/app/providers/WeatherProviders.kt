package app.providers

import api.WeatherProvider
import app.credits.CreditProvider
import app.weather2.ProviderFactory

/**
 * The weather services the app knows: their ids and credit names, and the provider object for an
 * id (an unknown id gets the default, WeatherAPI.com, as in [ProviderFactory]).
 */
object WeatherProviders {

    const val WEATHERAPI = "weatherapi"
    const val OPENWEATHERMAP = "openweather"
    const val WEATHERUNLOCKED = "wunlocked"
    const val HERE = "Here"
    const val NWS = "NWS"
    const val METNO = "Metno"
    const val ACCUWEATHER = "accuweather"
    const val APPLE = "apple"
    const val METEOFRANCE = "meteofrance"
    const val DRAMEVEX = "dramevex"
    const val WEATHERBITIO = "weatherbitio"
    const val TOMORROWIO = "tomorrowio"

    @JvmField
    val providers: Lazy<List<CreditProvider>> = lazy {
        listOf(
            CreditProvider(WEATHERAPI, "WeatherAPI.com"),
            CreditProvider(OPENWEATHERMAP, "OpenWeatherMap"),
            CreditProvider(WEATHERUNLOCKED, "Weather Unlocked"),
            CreditProvider(HERE, "HERE Weather"),
            CreditProvider(NWS, "U.S. National Weather Service"),
            CreditProvider(METNO, "MET Norway"),
            CreditProvider(ACCUWEATHER, "AccuWeather"),
            CreditProvider(APPLE, "Apple Weather"),
            CreditProvider(METEOFRANCE, "Météo-France"),
            CreditProvider(DRAMEVEX, "Dramevex"),
            CreditProvider(WEATHERBITIO, "Weatherbit.io"),
            CreditProvider(TOMORROWIO, "Tomorrow.io"),
        )
    }

    @JvmStatic
    fun getAll(): List<CreditProvider> = providers.value

    /** A new provider object for the id. */
    @JvmStatic
    fun providerFor(id: String?): WeatherProvider = ProviderFactory.createProvider(id)

    @JvmStatic
    fun getProvider(id: String?): WeatherProvider = providerFor(id)

    /** Whether an API key the user enters is checked and stored for this provider. */
    @JvmStatic
    fun isKeyRequired(id: String?): Boolean = providerFor(id).isKeyRequired()
}
