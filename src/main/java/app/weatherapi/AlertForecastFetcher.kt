/*
 * Fetches weather alerts for one location from the weatherapi forecast endpoint and maps them into
 * a list. fetch gets the request language from the current locale through the repository. It takes
 * the key from the repository's key store only when that store is enabled. It then sends one
 * asynchronous request, checks the response, parses the JSON body and passes only its alerts field
 * to the mapper. Any failure other than cancellation is logged, the caller gets an empty list, and
 * the response is closed on every path.
 */
package app.weatherapi

import android.util.Log
import app.http.ResponseStreams
import app.analytics.JsonConverter
import app.locale.Locales as LocaleSource
import location.Location2
import app.util.ColorMathUtils
import app.network.RequestCaching
import com.ibm.icu.util.ULocale as PlatformXmlUtils
import types.ProviderHelper
import app.transport.OkHttpCallback
import com.bumptech.glide.GlideHolder
import com.torraria.weather_api.weatherapi.weather.ForecastResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly

/**
 * fetch() throws only on cancellation; any other failure is logged and the caller gets yf.s_2.a instead.
 */
class AlertForecastFetcher(private val repository: WeatherRepository,
		private val location: Location2) {

	 suspend fun fetch(): Any {
		val locale = PlatformXmlUtils.forLocale(LocaleSource.current())
		var language = locale.getLanguage()
		val languageTag = locale.toLanguageTag()
		language = repository.resolveLanguage(language, languageTag)

		// When the key store is disabled, key stays null and String.format writes the text "null"
		// into the key parameter.
		val key = if (repository.apiKeys().isEnabled()) repository.apiKeys().getKey("weatherapi") else null

		val client = GlideHolder.instance().httpClient()

		var response: Response? = null
		var result: Any? = null
		try {
			ProviderHelper.beforeRequest(repository)

			// Build URL
			val request = Request.Builder()
			RequestCaching.applyCache(request, TimeUnit.MINUTES)
			// Only the alerts field of the parsed body is used, so the result depends on
			// alerts=yes.
			val url = String.format("https://api.weatherapi.com/v1/forecast.json?q=%s&days=1&hour=6&aqi=no&alerts=yes&lang=%s&key=%s", repository.locationQuery(location), language, key)
			request.url(url)

			// Execute
			val call = client.newCall(request.build())
			// Suspends until OkHttpCallback resumes the continuation; the same callback is
			// registered as the cancellation handler for this call.
			response = suspendCancellableCoroutine<Response> { continuation ->
				val callback = OkHttpCallback(call, continuation)
				FirebasePerfOkHttpClient.enqueue(call, callback)
				continuation.invokeOnCancellation(callback)
			}
			ProviderHelper.checkResponse(repository, response)

			val stream = ResponseStreams.open(response)
			val forecast = JsonConverter.parse(stream, ForecastResponse::class.java) as ForecastResponse?
			stream.closeQuietly()

			// A null parse result makes requireNotNull throw IllegalArgumentException, which the
			// generic catch logs, so result stays null.
			result = util.AddressMapper.parseWeatherApiAlerts(requireNotNull(forecast).alerts)
		} catch (e: CancellationException) {
			// Rethrown ahead of the generic catch so that cancellation still reaches the caller
			// and is not logged as an error.
			throw e
		} catch (e: Exception) {
			ColorMathUtils.log(Log.ERROR, e, "WeatherApiProvider: error getting weather alert data")
		} finally {
			response?.closeQuietly()
		}
		// Null here means some failure was logged, and it becomes an empty list.
		return result ?: emptyList<Any?>()
	}
}
