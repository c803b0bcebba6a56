/*
 * Validates an API key in two stages: it first parses the key as basic-auth credentials, then
 * sends one POST to the Dramevex endpoint with the raw key as the Authorization header. The OkHttp
 * call is enqueued through the Firebase wrapper and awaited with suspendCancellableCoroutine. The
 * response code decides the result, and exceptions are folded into a WeatherException or a plain
 * false.
 */
package app.dramevex

import com.bumptech.glide.GlideHolder
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.shared_resources.weatherdata.auth.BasicAuthProviderKey
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import errors.ErrorCode
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import network.OkHttpCallback
import okhttp3.CacheControl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly
import requests.ApiVersion
import types.ProviderHelper

internal class ApiKeyValidator(
    private val context: DramevexProvider,
    private val apiKey: String?,
) {
    suspend fun validate(): Boolean {
        val authKey = BasicAuthProviderKey()
        authKey.parseAuthHeader(apiKey.orEmpty())
        if (!authKey.username.isBlank() && !authKey.password.isBlank()) {
            val client = GlideHolder.instance().httpClient()
            var apiKeyResponse: Response? = null

            var keyException: WeatherException? = null
            var wasValid = false
            try {
                // This runs inside the try, so a WeatherException it throws is rethrown later
                // unless it carries INVALIDAPIKEY.
                ProviderHelper.ensureAvailable(context)

                val request = Request.Builder()
                val cacheControl = CacheControl.Builder()
                cacheControl.maxAge(1, TimeUnit.DAYS)
                request.cacheControl(cacheControl.build())
                // The format string has no placeholders, so the key argument is ignored and the
                // URL is the fixed endpoint.
                val url = String.format("https://api.dramevex.com/", *arrayOf<Any?>(apiKey))
                request.url(url)
                // If the media type cannot be parsed, the body is created with a null media type
                // instead of failing the request.
                val bodyMediaType: MediaType? = try {
                    ApiVersion.parseMediaType("application/json")
                } catch (e: IllegalArgumentException) {
                    null
                }
                request.method("POST", ApiVersion.createBody(bodyMediaType))
                // The unparsed key, not the split username and password, is what goes on the wire.
                request.header("Authorization", apiKey!!)
                val httpRequest = request.build()
                val currentCall = client.newCall(httpRequest)

                // Suspends until the OkHttpCallback resumes the continuation. The same callback is
                // registered as the cancellation handler, so cancelling the coroutine reaches it.
                val httpResponse = suspendCancellableCoroutine<Response> { cont ->
                    val callback = OkHttpCallback(currentCall, cont)
                    FirebasePerfOkHttpClient.enqueue(currentCall, callback)
                    cont.invokeOnCancellation(callback)
                }
                // The response is stored before checkKeyResponse runs, so the finally block can
                // close it even if that check throws.
                apiKeyResponse = httpResponse
                ProviderHelper.checkKeyResponse(context, apiKeyResponse)
                val responseCode = apiKeyResponse.code
                // Only 400 counts as valid. 401 and 403 mark an invalid key, and any other code
                // leaves wasValid false with no error, so the method returns false.
                when (responseCode) {
                    400 -> {
                        wasValid = true
                    }
                    401, 403 -> {
                        keyException = WeatherException(ErrorCode.INVALIDAPIKEY)
                    }
                }
            } catch (e: Exception) {
                keyException = when (e) {
                    is CancellationException -> throw e
                    is IOException -> WeatherException(ErrorCode.NETWORKERROR, e)
                    is WeatherException -> e
                    else -> null as WeatherException?
                }
            } finally {
                // Runs on every path, including cancellation, so the response body is never left
                // open.
                apiKeyResponse?.closeQuietly()
            }

            // INVALIDAPIKEY is reported as false rather than thrown; other mapped errors
            // propagate, cancellation is rethrown, and other unmapped exceptions end as false.
            if (keyException != null && keyException!!.errorType != ErrorCode.INVALIDAPIKEY) {
                throw keyException!!
            } else {
                return wasValid
            }
        } else {
            // Unusable credentials are thrown as INVALIDAPIKEY here, whereas a 401 or 403 from the
            // server ends as false.
            throw WeatherException(ErrorCode.INVALIDAPIKEY)
        }
    }
}
