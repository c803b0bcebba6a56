package app.weather.location

/** A location search service the WeatherAPI search is made for. */
interface SearchSource {
    /** The service's name, as its errors are logged and its requests limited. */
    fun getProviderName(): String

    /** The request language for an app language (e.g. "en") and language tag (e.g. "en-GB"). */
    fun languageParam(language: String, languageTag: String): String
}
