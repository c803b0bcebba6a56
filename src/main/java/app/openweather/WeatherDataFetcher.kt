/*
 * Fetches current weather and a forecast from OpenWeatherMap for one location and maps them into a
 * WeatherData. It builds a language code and a location query, then sends the two keyed requests
 * one after the other. It parses each body as JSON and passes both to
 * ApkSignatureVerifier.toWeatherData. Failures become WeatherException codes, with NOWEATHER used
 * when no usable data results. On success the result is stamped with the language code and the
 * original location query.
 */
package app.openweather

import android.util.Log
import cache.CacheTimeout
import com.bumptech.glide.c_2
import com.bumptech.glide.GlideHolder
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.openweather.weather.CurrentRootobject
import com.torraria.weather_api.openweather.weather.ForecastRootobject
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Call as HttpCall
import errors.ErrorCode
import okhttp3.Response as HttpResponse
import okhttp3.Request.Builder as RequestBuilder
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.analytics.JsonConverter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.ibm.icu.util.ULocale as LocaleHelper
import app.locale.Locales
import location.Location2
import app.util.ColorMathUtils
import app.openweather.OpenWeatherMapper as ApkSignatureVerifier
import networking.OkHttpCallback
import types.ProviderHelper
import streams.Coroutines
import okhttp3.internal.closeQuietly

internal class WeatherDataFetcher(
    private val provider: OpenWeatherProvider,
    private val location: Location2
) {
    suspend fun fetch(): WeatherData {
        // The provider derives the code from the ICU form of the current app locale, using both
        // its language and its full tag.
        val languageCode = LocaleHelper.forLocale(Locales.current()).let {
            provider.getLanguageCode(it.language, it.toLanguageTag())
        }
        // A query that parses as an integer is sent as an id, so "12345" becomes "id=12345", and
        // Locale.ROOT keeps the digits ASCII. Any other query falls back to the provider's
        // coordinates query.
        val locationQuery = try {
            String.format(Locale.ROOT, "id=%d", location.query.toInt())
        } catch (e: NumberFormatException) {
            provider.buildCoordinatesQuery(location)
        }
        // When the repository reports no keys, apiKey stays null, and the blank check inside the
        // try raises INVALIDAPIKEY.
        val apiKey = if (provider.getWeatherRepository().hasApiKeys()) provider.getWeatherRepository().getApiKey("openweather") else null
        val client = GlideHolder.instance().httpClient()
        var response: HttpResponse? = null
        var response2: HttpResponse? = null
        var weatherException: WeatherException? = null

        val weatherData: WeatherData? = try {
            ProviderHelper.beforeRequest(provider)
            if (apiKey.isNullOrBlank()) {
                throw WeatherException(ErrorCode.INVALIDAPIKEY)
            }
            val currentCall = RequestBuilder().apply {
                // Current weather gets a max age in minutes and the forecast one in hours, both
                // set through CacheTimeout.
                CacheTimeout.setMaxAge(this, TimeUnit.MINUTES)
                url(String.format("https://api.openweathermap.org/data/2.5/weather?%s&appid=%s&lang=%s", locationQuery, apiKey, languageCode))
            }.build()
            val forecastCall = RequestBuilder().apply {
                CacheTimeout.setMaxAge(this, TimeUnit.HOURS)
                url(String.format("https://api.openweathermap.org/data/2.5/forecast?%s&appid=%s&lang=%s", locationQuery, apiKey, languageCode))
            }.build()
            // The forecast is requested only after the current-weather reply passes checkResponse.
            // If the first reply fails, the second call is never made.
            response = awaitResponse(client.newCall(currentCall))
            ProviderHelper.checkResponse(provider, response)
            response2 = awaitResponse(client.newCall(forecastCall))
            ProviderHelper.checkResponse(provider, response2)
            val currentStream = Coroutines.bodyStream(response)
            val forecastStream = Coroutines.bodyStream(response2)
            val currentWeather = JsonConverter.fromJson(currentStream, CurrentRootobject::class.java)
            val forecast = JsonConverter.fromJson(forecastStream, ForecastRootobject::class.java)
            currentStream.closeQuietly()
            forecastStream.closeQuietly()
            // If either parse returns null, requireNotNull throws IllegalArgumentException. The
            // catch maps that to a null error, and the check below then reports NOWEATHER.
            ApkSignatureVerifier.toWeatherData(
                requireNotNull(currentWeather),
                requireNotNull(forecast)
            )
        } catch (e: Exception) {
            // Cancellation propagates and IOException becomes NETWORKERROR. Any other
            // non-WeatherException error leaves weatherException null, and the later validity
            // check turns that into NOWEATHER.
            weatherException = when (e) {
                is CancellationException -> throw e
                is IOException -> WeatherException(ErrorCode.NETWORKERROR, e)
                is WeatherException -> e
                else -> null
            }
            ColorMathUtils.logThrowableWithMessage(Log.ERROR, e, "OpenWeatherMapProvider: error getting weather data")
            null
        } finally {
            // Both responses are closed on every path. Either may still be null if the failure
            // happened before its request completed.
            response?.let { it.closeQuietly() }
            response2?.let { it.closeQuietly() }
        }
        // Data that is null or fails isValid() becomes NOWEATHER, unless an error was already
        // recorded. If an error was recorded, weatherData is always null here.
        if (weatherException == null && weatherData?.isValid() != true) {
            weatherException = WeatherException(ErrorCode.NOWEATHER)
        } else if (weatherData != null) {
            weatherData.languageCode = languageCode
            weatherData.locationQuery = location.query
        }
        if (weatherException != null) {
            throw weatherException
        }
        // Reaching this line means no error was recorded, so weatherData is non-null and passed
        // isValid().
        return weatherData!!
    }

    private suspend fun awaitResponse(call: HttpCall): HttpResponse {
        // Resumed by OkHttpCallback, which is also registered as the cancellation handler.
        return suspendCancellableCoroutine { cont ->
            val callback = OkHttpCallback(call, cont)
            FirebasePerfOkHttpClient.enqueue(call, callback)
            cont.invokeOnCancellation(callback)
        }
    }
}
