/*
 * Checks whether a weatherapi key is accepted by sending a request that carries only the key and
 * reading the status code. A null or blank key fails at once with INVALIDAPIKEY. Otherwise the
 * call is sent asynchronously and its response is recorded with the repository. The status code
 * then decides the answer. The request allows a cached response up to one day old.
 */
package app.weatherapi

import errors.ErrorCode
import types.ProviderHelper
import app.transport.OkHttpCallback
import com.bumptech.glide.GlideHolder
import com.torraria.shared_resources.exceptions.WeatherException
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly

class ApiKeyValidator(private val apiKey: String?,
		private val repository: WeatherRepository) {

	 suspend fun validate(): Boolean {
		// Thrown before the try, so an empty key reaches the caller as an exception, while a 401
		// only yields false.
		if (apiKey.isNullOrBlank()) {
			throw WeatherException(ErrorCode.INVALIDAPIKEY)
		}

		val client = GlideHolder.instance().httpClient()
		var response: Response? = null
		var exc: WeatherException? = null
		var isApiKeyValid = false
		try {
			ProviderHelper.beforeRequest(repository)

			// Execute request
			val request = Request.Builder()
			val builder = CacheControl.Builder()
			builder.maxAge(1, TimeUnit.DAYS)
			request.cacheControl(builder.build())

			val url = String.format("https://api.weatherapi.com/v1/forecast.json?key=%s", apiKey)
			request.url(url)

			val call = client.newCall(request.build())
			response = suspendCancellableCoroutine<Response> { continuation ->
				val callback = OkHttpCallback(call, continuation)
				FirebasePerfOkHttpClient.enqueue(call, callback)
				continuation.invokeOnCancellation(callback)
			}
			ProviderHelper.recordResponse(repository, response)

			// Set return value: 400 counts as a valid key, 401 as an invalid one
			if (response.code == 400) {
				// The URL has no q parameter, which is why a 400 status counts as a valid key. Any
				// status other than 400 or 401 returns false with no error.
				isApiKeyValid = true
			} else if (response.code == 401) {
				exc = WeatherException(ErrorCode.INVALIDAPIKEY)
			}
		} catch (e: Exception) {
			if (e is CancellationException) throw e
			// An IOException is wrapped as NETWORKERROR. Any other exception that is not a
			// WeatherException is dropped, and the method returns false.
			if (e is IOException) exc = WeatherException(ErrorCode.NETWORKERROR, e) else if (e is WeatherException) exc = e
		} finally {
			response?.closeQuietly()
		}
		// INVALIDAPIKEY, from a 401 or thrown inside the try, is swallowed and the caller gets
		// false. Any other stored error, such as NETWORKERROR, is thrown after the response is
		// closed.
		if (exc != null && exc.errorType != ErrorCode.INVALIDAPIKEY) {
			throw exc
		}
		return isApiKeyValid
	}
}
