/*
 * Checks an API key by sending one GET to a timelines endpoint through the shared OkHttp client
 * and suspending until the callback resumes the coroutine. The reply code sets the result or
 * records a WeatherException, and the response is closed before that exception is looked at.
 * Invalid-key errors are then swallowed so fetch returns false, while other recorded errors are
 * rethrown and cancellation always propagates.
 */
package forecast

import com.bumptech.glide.GlideHolder
import com.torraria.shared_resources.exceptions.WeatherException
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.CacheControl.Builder as CacheControlBuilder
import okhttp3.Response as HttpResponse
import okhttp3.Request.Builder as RequestBuilder
import okhttp3.internal.closeQuietly
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import errors.ErrorCode
import types.ProviderHelper
import networking.OkHttpCallback
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Checks a Tomorrow.io API key with a request to the timelines endpoint.
 * Returns true when the server answers 400, i.e. the key was accepted.
 */
class TimelineFetcher(private val apiKey: String?, private val owner: WeatherRepository) {

    suspend fun fetch(): Boolean {
        // A null, empty or whitespace-only key fails before any request; it is thrown outside the
        // try, so it reaches the caller although request-time INVALIDAPIKEY errors are swallowed
        // below.
        if (apiKey.isNullOrBlank())
            throw WeatherException(ErrorCode.INVALIDAPIKEY)
        val client = GlideHolder.instance().httpClient()
        var exception: WeatherException? = null
        var response: HttpResponse? = null
        var result = false
        try {
            // Generate the request URL
            ProviderHelper.prepare(owner)
            val builder = RequestBuilder()
            val cacheControl = CacheControlBuilder()
            // Lets the client's cache answer with a response up to one day old instead of
            // contacting the server.
            cacheControl.maxAge(1, TimeUnit.DAYS)
            builder.cacheControl(cacheControl.build())
            // The key is placed into the query string without URL encoding.
            val locationUrl = String.format(
                "https://api.tomorrow.io/v4/timelines?apikey=%s", apiKey
            )
            builder.url(locationUrl)
            val call = client.newCall(builder.build())
            // Suspends until OkHttpCallback resumes with the response; the same callback is
            // registered for cancellation of the coroutine.
            response = suspendCancellableCoroutine<HttpResponse> { cancellableContinuation ->
                val callback = OkHttpCallback(call, cancellableContinuation)
                FirebasePerfOkHttpClient.enqueue(call, callback)
                cancellableContinuation.invokeOnCancellation(callback)
            }
            ProviderHelper.handleResponse(owner, response)
            // Any other code, 200 included, leaves result false with no exception.
            when (response.code) {
                400 -> {
                    // Bad request, but the key was accepted
                    result = true
                }

                401 -> {
                    exception = WeatherException(ErrorCode.INVALIDAPIKEY)
                }
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown. Other exceptions than IOException and WeatherException are
            // dropped here, so fetch returns false.
            if (ex is IOException) {
                exception = WeatherException(
                    ErrorCode.NETWORKERROR,
                    ex
                )
            } else if (ex is WeatherException) {
                exception = ex
            } else if (ex is CancellationException) {
                throw ex
            }
        } finally {
            // Runs on every path, cancellation included, so the response is always released.
            response?.let { it.closeQuietly() }
        }
        // An INVALIDAPIKEY error, from a 401 or from handleResponse, ends here and fetch returns
        // false.
        exception?.let {
            when (it.errorType) {
                ErrorCode.INVALIDAPIKEY -> {
                }

                else -> {
                    // rethrow exception because it is not handled
                    throw it
                }
            }
        }
        return result
    }
}
