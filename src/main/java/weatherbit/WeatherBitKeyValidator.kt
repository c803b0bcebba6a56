/*
 * Checks a Weatherbit API key by sending one request to the current endpoint carrying only the
 * key, then judging the key by the status code. validate throws INVALIDAPIKEY at once for a null
 * or blank key, and otherwise suspends until the OkHttp callback resumes it with the response.
 */
package weatherbit

import callbacks.OkHttpCallback
import okhttp3.internal.closeQuietly
import com.bumptech.glide.GlideHolder
import okhttp3.Request
import okhttp3.Response
import okhttp3.CacheControl
import com.torraria.shared_resources.exceptions.WeatherException
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import errors.ErrorCode
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import types.ProviderHelper

internal class WeatherBitKeyValidator(private val apiKey: String?, private val context: WeatherDetail) {
    suspend fun validate(): Boolean {
        // This check runs before the try. A null or blank key therefore throws to the caller,
        // while a 401 or 403 response makes validate return false.
        apiKey?.let {
            if (it.isBlank()) {
                throw WeatherException(ErrorCode.INVALIDAPIKEY)
            }
        } ?: throw WeatherException(ErrorCode.INVALIDAPIKEY)

        val client = GlideHolder.instance().httpClient()
        var response: Response? = null
        var isValid = false
        var exception: WeatherException? = null

        try {
            ProviderHelper.beforeRequest(context)
            val call = client.newCall(Request.Builder().let {
                // The request accepts a cached response up to one day old, so repeated checks of
                // the same key need not reach the network.
                it.cacheControl(CacheControl.Builder().let { cacheBuilder ->
                    cacheBuilder.maxAge(1, TimeUnit.DAYS)
                    cacheBuilder.build()
                })
                it.url(java.lang.String.format("https://api.weatherbit.io/v2.0/current?key=%s", apiKey))
                it
            }.build())
            suspendCancellableCoroutine<Response> { continuation ->
                val callback = OkHttpCallback(call, continuation)
                FirebasePerfOkHttpClient.enqueue(call, callback)
                continuation.invokeOnCancellation(callback)
            }.also {
                response = it
                ProviderHelper.handleResponse(context, it)

                // 400 counts as a valid key, 401 and 403 as a rejected one.
                when (it.code) {
                    400 -> isValid = true
                    401, 403 -> exception = WeatherException(ErrorCode.INVALIDAPIKEY)
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            exception = if (e is IOException) {
                WeatherException(ErrorCode.NETWORKERROR, e)
            } else if (e is WeatherException) {
                e
            } else null
        } finally {
            response?.let { it.closeQuietly() }
        }

        // A rejected key is returned as false rather than thrown. Network errors and other
        // WeatherException codes propagate to the caller. Any other exception maps to null and
        // also gives false.
        if (exception != null && exception.errorType != ErrorCode.INVALIDAPIKEY) {
            throw exception
        }

        return isValid
    }

}
