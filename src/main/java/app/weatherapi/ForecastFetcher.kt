/*
 * Downloads a ten-day forecast with air quality and alerts from weatherapi for one location and
 * converts it into WeatherData, throwing WeatherException on failure. fetch resolves the language
 * through the repository and reads the key from default shared preferences. It sends one
 * asynchronous request, checks the response, parses the JSON body and converts it. Errors caught
 * in the try are held in exc and thrown only after the response is closed in finally. A result
 * that is missing or fails isValid becomes NOWEATHER. On success, the language and location query
 * used for the request are stored on the returned data.
 */
package app.weatherapi

import android.preference.PreferenceManager
import android.util.Log
import app.http.ResponseStreams
import app.analytics.JsonConverter
import app.locale.Locales as LocaleSource
import location.Location2
import app.util.ColorMathUtils
import weatherapi.WeatherApiMapper as ApkSignatureVerifier
import app.network.RequestCaching
import com.ibm.icu.util.ULocale as PlatformXmlUtils
import types.ProviderHelper
import app.transport.OkHttpCallback
import app.weather2.BaseWeatherProvider
import errors.ErrorCode
import com.bumptech.glide.GlideHolder
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.weatherapi.weather.ForecastResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly

class ForecastFetcher(private val repository: WeatherRepository,
		private val location: Location2) {

	 suspend fun fetch(): WeatherData {
		val locale = PlatformXmlUtils.forLocale(LocaleSource.current())
		var language = locale.getLanguage()
		val languageTag = locale.toLanguageTag()
		language = repository.resolveLanguage(language, languageTag)

		val query = repository.locationQuery(location)

		// Set api key and check if it's set
		val preferences = PreferenceManager.getDefaultSharedPreferences(requireNotNull(BaseWeatherProvider.context()))
		Log.d("mem", "getWeatherData")

		// The key is stored under the shared prefix plus "weatherapi" and is empty when none is
		// saved. requireNotNull on the context above runs outside the try, so a missing context
		// throws IllegalArgumentException directly.
		val key = preferences.getString(app.session.LocationFetcher.KEY_APIKEY_PREFIX + "weatherapi", "")

		val client = GlideHolder.instance().httpClient()

		var response: Response? = null
		var weatherData: WeatherData? = null
		var exc: WeatherException? = null
		try {
			ProviderHelper.beforeRequest(repository)
			if (key.isNullOrBlank()) {
				// Thrown inside the try, so it is caught, kept in exc as INVALIDAPIKEY and
				// rethrown after cleanup.
				throw WeatherException(ErrorCode.INVALIDAPIKEY)
			} else {
				// Build URL
				val request = Request.Builder()
				RequestCaching.applyCache(request, TimeUnit.MINUTES)
				// Unlike the alert request, this one asks for ten days with aqi=yes but parses
				// into the same ForecastResponse type.
				val url = String.format("https://api.weatherapi.com/v1/forecast.json?q=%s&days=10&aqi=yes&alerts=yes&lang=%s&key=%s", query, language, key)
				request.url(url)

				// Execute
				val call = client.newCall(request.build())
				response = suspendCancellableCoroutine<Response> { continuation ->
					val callback = OkHttpCallback(call, continuation)
					FirebasePerfOkHttpClient.enqueue(call, callback)
					continuation.invokeOnCancellation(callback)
				}
				ProviderHelper.checkResponse(repository, response)

				val zipStream = ResponseStreams.open(response)
				val weatherJson = JsonConverter.parse(zipStream, ForecastResponse::class.java) as ForecastResponse?

				zipStream.closeQuietly()

				// Convert and validate
				weatherData = ApkSignatureVerifier.toWeatherData(requireNotNull(weatherJson))
			}
		} catch (e: Exception) {
			if (e is CancellationException) throw e
			// An IOException becomes NETWORKERROR and a WeatherException is kept as is. Any other
			// exception gives null here, so the check below reports NOWEATHER.
			exc = if (e is IOException) WeatherException(ErrorCode.NETWORKERROR, e) else e as? WeatherException
			ColorMathUtils.log(Log.ERROR, e, "WeatherApiProvider: error getting weather data")
		} finally {
			response?.closeQuietly()
		}
		// Example: a parse that returns null makes requireNotNull throw, exc stays null and
		// weatherData is null, so this branch sets NOWEATHER. Non-null data that fails isValid
		// also lands here and is not tagged.
		if (exc == null && weatherData?.isValid() != true) {
			exc = WeatherException(ErrorCode.NOWEATHER)
		} else if (weatherData != null) {
			weatherData.language = language
			weatherData.locationQuery = query
		}
		if (exc != null) {
			throw exc
		}
		// Reached only when exc is null, which after the checks above means weatherData is
		// non-null and valid.
		return weatherData!!
	}
}
