/*
 * Retrieves a weather report for one location from the HERE report endpoint and turns it into
 * WeatherData. A single suspend method first obtains a bearer token on the IO dispatcher. It then
 * builds the report URL from the provider's location query and the current language, and runs the
 * HTTP call through a cancellable coroutine. The parsed root is checked for error statuses before
 * being mapped. Failures are converted to WeatherException, and the response is closed in the
 * finally block.
 */
package app.weather.here

import android.util.Log
import com.ibm.icu.util.ULocale as LocaleHelper
import com.bumptech.glide.GlideHolder
import com.bumptech.glide.WeatherDataUtils
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.here.auth.HereAuth
import com.torraria.weather_api.here.auth.HereAuthRequest
import com.torraria.weather_api.here.weather.Rootobject
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import ee.CacheTimeout
import okhttp3.Response as HttpResponse
import okhttp3.Request.Builder as RequestBuilder
import i7.AuthHolder
import okhttp3.internal.closeQuietly
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import lf.Coroutines
import errors.ErrorCode
import types.ProviderHelper
import app.locale.Locales
import qe.AlertSettings
import location.Location2
import app.util.ColorMathUtils
import networking.OkHttpCallback
import kotlinx.coroutines.Dispatchers
import app.analytics.JsonConverter

/**
 * Fetches the HERE weather report for a location: obtains a bearer token first,
 * then requests the report endpoint and maps the response to [WeatherData].
 */
internal class HereWeatherFetch(
    private val provider: WeatherRepository,
    private val location: Location2
) {

    /**
     * Returns the mapped report or throws; coroutine cancellation is rethrown unchanged rather
     * than wrapped into a WeatherException.
     */
    suspend fun fetch(): WeatherData {
        var exception: WeatherException? = null
        var weatherData: WeatherData? = null
        var response: HttpResponse? = null
        // Computed once so the same tag goes into the URL and is later stored on the result.
        val language = LocaleHelper.forLocale(Locales.current()).toLanguageTag()
        val query = provider.buildQuery(location)
        val client = GlideHolder.get().client()
        try {
            ProviderHelper.prepare(provider)
            val authReq = HereAuthRequest(false, AuthHolder.auth.value as HereAuth, null)
            // A null or blank token stops the fetch before any report request is sent, surfacing
            // as a network error whose cause quotes the token value.
            val bearerToken = Coroutines.withContext(Dispatchers.IO, authReq) as String?
            if (bearerToken.isNullOrBlank()) {
                throw WeatherException(ErrorCode.NETWORKERROR).also { it.initCause(Exception("Invalid bearer token: $bearerToken")) }
            }
            // Both URLs are identical except for the first product: nws_alerts when alert settings
            // are enabled for this location, alerts otherwise.
            val url = if (AlertSettings.isEnabled(location)) {
                "https://weather.ls.hereapi.com/weather/1.0/report.json" +
                        "?product=nws_alerts" +
                        "&product=forecast_7days_simple" +
                        "&product=forecast_hourly" +
                        "&product=forecast_astronomy" +
                        "&product=observation" +
                        "&oneobservation=true" +
                        "&$query" +
                        "&language=$language" +
                        "&metric=false"
            } else {
                "https://weather.ls.hereapi.com/weather/1.0/report.json" +
                        "?product=alerts" +
                        "&product=forecast_7days_simple" +
                        "&product=forecast_hourly" +
                        "&product=forecast_astronomy" +
                        "&product=observation" +
                        "&oneobservation=true" +
                        "&$query" +
                        "&language=$language" +
                        "&metric=false"
            }
            val builder = RequestBuilder()
            CacheTimeout.applyTo(builder, TimeUnit.HOURS)
            builder.url(url)
            builder.header("Authorization", bearerToken)
            val call = client.newCall(builder.build())
            // Bridges OkHttp's asynchronous enqueue into a suspension point; the same callback
            // object, which also holds the call, is registered for cancellation of the coroutine.
            response = suspendCancellableCoroutine<HttpResponse> { cont ->
                val callback = OkHttpCallback(call, cont)
                FirebasePerfOkHttpClient.enqueue(call, callback)
                cont.invokeOnCancellation(callback)
            }
            ProviderHelper.logResponse(provider, response)
            val stream = Coroutines.responseStream(response)
            val root = JsonConverter.fromJson(stream, Rootobject::class.java)
            // A null root matches neither status and falls through to requireNotNull, whose
            // IllegalArgumentException is caught below.
            when (root?.status()) {
                "Invalid Request" ->
                    throw WeatherException(ErrorCode.QUERYNOTFOUND, ProviderHelper.errorMessage(response))
                "Unauthorized" ->
                    throw WeatherException(ErrorCode.INVALIDAPIKEY)
            }
            // The stream is closed here only on the success path; on error paths, closing the
            // response in finally is what releases it.
            stream.closeQuietly()
            val r = requireNotNull(root)
            weatherData = CacheTimeout.fromRoot(r).also { wd ->
                wd.geoDetails = WeatherDataUtils.buildGeoDetails(
                    r,
                    wd.location.latitude.toFloat(),
                    wd.location.longitude.toFloat()
                )
            }
        } catch (err: Exception) {
            // Checked first so cancellation is neither logged nor converted into a weather error.
            if (err is CancellationException) throw err
            weatherData = null
            // IO failures become NETWORKERROR and a WeatherException passes through as is; any
            // other type yields null, leaving the outcome to the empty-data check below.
            exception = if (err is IOException) {
                WeatherException(ErrorCode.NETWORKERROR, err)
            } else {
                err as? WeatherException
            }
            ColorMathUtils.logThrowableWithMessage(
                Log.ERROR, err, "HEREWeatherProvider: error getting weather data"
            )
        } finally {
            response?.close()
        }
        // With no captured exception, empty data becomes NOWEATHER; otherwise any non-null data
        // gets the language tag and query stamped on it.
        if (exception == null && WeatherDataUtils.isEmpty(weatherData)) {
            exception = WeatherException(ErrorCode.NOWEATHER)
        } else if (weatherData != null) {
            weatherData!!.languageTag = language
            weatherData!!.query = query
        }
        if (exception != null) {
            throw exception
        }
        // Reached only when no exception was set; a null weatherData at this point would throw
        // NullPointerException.
        return weatherData!!
    }
}
