/*
 * Checks an OpenWeatherMap API key by requesting the forecast endpoint with only the key and
 * reading the HTTP status. A null or blank key throws INVALIDAPIKEY before any network use. A 400
 * status returns true and any other status returns false. Network failures are thrown as
 * NETWORKERROR, while an INVALIDAPIKEY error ends as false.
 */
package app.weather.provider

import com.bumptech.glide.GlideHolder
import okhttp3.Request
import okhttp3.Response
import okhttp3.CacheControl
import com.torraria.shared_resources.exceptions.WeatherException
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import errors.ErrorCode
import okhttp3.internal.closeQuietly
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import networking.OkHttpCallback
import types.ProviderHelper
import java.io.IOException
import java.util.concurrent.TimeUnit

suspend fun validateApiKey(apiKey: String?, provider: OpenWeatherProvider): Boolean {
    var error: WeatherException? = null
    var result: Boolean

    if (apiKey == null || apiKey.isBlank()) {
        error = WeatherException(ErrorCode.INVALIDAPIKEY)
        throw error
    }

    val client = GlideHolder.instance().httpClient()
    var response: Response? = null
    try {
        ProviderHelper.prepare(provider)

        val request = Request.Builder()
        val cacheBuilder = CacheControl.Builder()
        // The request accepts a cached response up to one day old, so repeated checks of one key
        // need not reach the network.
        cacheBuilder.maxAge(1, TimeUnit.DAYS)
        request.cacheControl(cacheBuilder.build())

        val urlString = "https://api.openweathermap.org/data/2.5/forecast?appid=%s".format(apiKey)
        request.url(urlString)

        val call = client.newCall(request.build())
        response = suspendCancellableCoroutine<Response> { continuation ->
            OkHttpCallback(call, continuation).also {
                FirebasePerfOkHttpClient.enqueue(call, it)
                continuation.invokeOnCancellation(it)
            }
        }

        ProviderHelper.handleResponse(provider, response)
        // Trace: 400 gives true; 401 gives false and records INVALIDAPIKEY, which the final check
        // turns into a plain false; 200 or 500 give false with no error.
        when (response.code) {
            400 -> result = true
            401 -> {
                result = false
                error = WeatherException(ErrorCode.INVALIDAPIKEY)
            }
            else -> result = false
        }
    } catch (e: Exception) {
        result = false
        // Cancellation is rethrown; unrecognised exceptions leave error null, so the call just
        // returns false.
        error = when (e) {
            is CancellationException -> throw e
            is IOException -> WeatherException(ErrorCode.NETWORKERROR, e)
            is WeatherException -> e
            else -> null
        }
    } finally {
        if (response != null) response.closeQuietly()
    }

    // Any INVALIDAPIKEY, whether set by a 401 or thrown inside the try, is swallowed here; every
    // other recorded error propagates.
    if (error != null && error.errorType != ErrorCode.INVALIDAPIKEY) {
        throw error
    }

    return result
}
