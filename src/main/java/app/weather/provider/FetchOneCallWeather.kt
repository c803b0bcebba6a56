/*
 * Builds a One Call request for a location, sends it through OkHttp from a suspending function,
 * parses the JSON body and maps it to WeatherData. Language, location query and API key come from
 * the provider first. The whole request runs in one try, so any failure becomes a recorded
 * WeatherException, and the response is closed in finally. Missing or invalid data then becomes
 * NOWEATHER, valid data is stamped with language and query, and the function returns the data or
 * throws the error.
 */
package app.weather.provider

import android.util.Log
import caching.CacheTimeout
import com.bumptech.glide.c_2
import com.bumptech.glide.GlideHolder
import okhttp3.Request.Builder
import okhttp3.Response
import streams.Coroutines
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.openweather.weather.onecall.Rootobject
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import errors.ErrorCode
import location.Location2 as Location
import okhttp3.internal.closeQuietly
import app.analytics.JsonConverter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.ibm.icu.util.ULocale as LocaleHelper
import app.locale.Locales
import app.util.ColorMathUtils as Logger
import networking.OkHttpCallback
import types.ProviderHelper
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Fetches weather data from the OpenWeatherMap One Call endpoint
 * @param location - Location object
 */
suspend fun fetchOneCallWeather(
    provider: OpenWeatherProvider,
    location: Location,
): WeatherData {
    val currentLocale = LocaleHelper.forLocale(Locales.current())
    val language = currentLocale.language
    val languageTag = currentLocale.toLanguageTag()
    val languageCode = provider.getLanguageCode(language, languageTag)
    val query = try {
        // A purely numeric query such as "123" is taken as an id and becomes "id=123", with
        // Locale.ROOT keeping the digits ASCII; any other text throws NumberFormatException and
        // falls back to the provider's own query.
        location.query.toInt().let { String.format(Locale.ROOT, "id=%d", it) }
    } catch (e: NumberFormatException) {
        provider.getLocationQuery(location)
    }
    // A missing key stays null and is rejected as INVALIDAPIKEY inside the try, after
    // ProviderHelper.prepare, so it takes the same error path as network failures.
    val apiKey = if (provider.weatherRepository.hasApiKey()) provider.weatherRepository.getApiKey("openweather") else null

    val client = GlideHolder.instance().httpClient()
    var response: Response? = null
    var weatherData: WeatherData? = null
    var error: WeatherException? = null
    try {
        ProviderHelper.prepare(provider)
        if (apiKey == null || apiKey.isBlank()) {
            throw WeatherException(ErrorCode.INVALIDAPIKEY)
        }

        var urlString = "https://api.openweathermap.org/data/2.5/onecall?%s&appid=%s&lang=%s"
        urlString = urlString.format(query, apiKey, languageCode)

        val request = Builder()
        CacheTimeout.set(request, TimeUnit.MINUTES)
        request.url(urlString)

        val call = client.newCall(request.build())
        // The same callback object is enqueued and registered as the cancellation handler, so the
        // suspended coroutine is tied to the running call.
        response = suspendCancellableCoroutine<Response> { continuation ->
            OkHttpCallback(call, continuation).also {
                FirebasePerfOkHttpClient.enqueue(call, it)
                continuation.invokeOnCancellation(it)
            }
        }

        ProviderHelper.recordResponse(provider, response)
        val stream = Coroutines.k(response)
        val rootObject = JsonConverter.fromJson(stream, Rootobject::class.java)
        stream.closeQuietly()
        weatherData = OneCallMapper.v(requireNotNull(rootObject))
    } catch (e: Exception) {
        // Cancellation must propagate; otherwise it would be recorded as a weather error and the
        // function would go on to throw or return.
        if (e is CancellationException) throw e
        // Only IOException and WeatherException set an error; anything else, e.g. the
        // IllegalArgumentException from requireNotNull on a null root object, leaves error null
        // and turns into NOWEATHER below.
        error = when (e) {
            is IOException -> WeatherException(ErrorCode.NETWORKERROR, e)
            is WeatherException -> e
            else -> null
        }
        Logger.log(Log.ERROR, e, "OpenWeatherMapProvider: error getting weather data")
        weatherData = null
    } finally {
        if (response != null) response.closeQuietly()
    }


    if (error == null && weatherData?.isValid() != true) {
        error = WeatherException(ErrorCode.NOWEATHER)
    } else if (weatherData != null) {
        weatherData.languageCode = languageCode
        weatherData.query = location.query
    }

    if (error != null) throw error
    // Reaching here means error is null, which above requires weatherData?.isValid() to be true,
    // so the cast cannot fail.
    return weatherData as WeatherData
}
