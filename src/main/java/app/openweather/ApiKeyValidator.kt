/*
 * Checks an OpenWeather API key by sending one forecast request that carries the key but no
 * location, and turns the reply into true or false. A missing or blank key is rejected before any
 * request is made. Network failures and provider errors are thrown, except for a rejected key. A
 * rejected key, an unexpected status or any other failure yields false.
 */
package app.openweather

import com.bumptech.glide.GlideHolder
import com.torraria.shared_resources.exceptions.WeatherException
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Call as HttpCall
import errors.ErrorCode
import okhttp3.CacheControl.Builder as CacheControlBuilder
import okhttp3.Response as HttpResponse
import okhttp3.Request.Builder as RequestBuilder
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import networking.OkHttpCallback
import types.ProviderHelper
import okhttp3.internal.closeQuietly

internal class ApiKeyValidator(
    private val apiKey: String?,
    private val provider: OpenWeatherProvider
) {
    suspend fun validate(): Boolean {
        if (apiKey.isNullOrBlank()) {
            throw WeatherException(ErrorCode.INVALIDAPIKEY)
        }

        val client = GlideHolder.instance().httpClient()
        var response: HttpResponse? = null
        var weatherException: WeatherException? = null
        var isValid = false

        try {
            ProviderHelper.beforeRequest(provider)
            val url = String.format("https://api.openweathermap.org/data/2.5/forecast?appid=%s", apiKey)
            val request = RequestBuilder().apply {
                // Allows a cached reply up to one day old to answer the request, so repeated
                // checks of the same key need not reach the server.
                cacheControl(CacheControlBuilder().apply { maxAge(1, TimeUnit.DAYS) }.build())
                url(url)
            }.build()
            
            response = awaitResponse(client.newCall(request))
            ProviderHelper.handleResponse(provider, response)

            // The request has no location, so a 400 reply means the key itself was accepted.
            when (response.code) {
                400 -> isValid = true
                401 -> weatherException = WeatherException(ErrorCode.INVALIDAPIKEY)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops. An IOException becomes
            // NETWORKERROR. Any other exception that is not a WeatherException is dropped, which
            // leaves the result false.
            weatherException = when (e) {
                is CancellationException -> throw e
                is IOException -> WeatherException(ErrorCode.NETWORKERROR, e)
                is WeatherException -> e
                else -> null
            }
        } finally {
            // Releases the response on every path, including after an exception.
            response?.let { it.closeQuietly() }
        }

        // A key the server rejected (401, or INVALIDAPIKEY from the provider helper) is reported
        // as false rather than thrown. Any status other than 400 also falls through to false.
        if (weatherException != null && weatherException.errorType != ErrorCode.INVALIDAPIKEY) {
            throw weatherException
        }

        return isValid
    }

    private suspend fun awaitResponse(call: HttpCall): HttpResponse {
        // Suspends until OkHttpCallback resumes the continuation. The same callback object is
        // registered as the cancellation handler.
        return suspendCancellableCoroutine { cont ->
            val callback = OkHttpCallback(call, cont)
            FirebasePerfOkHttpClient.enqueue(call, callback)
            cont.invokeOnCancellation(callback)
        }
    }
}
