/*
 * Fetches weather for one location using the stored Dramevex key, which must parse into non-blank
 * basic-auth parts before any network work. The three calls run one after another, and each is
 * awaited before the next is created, so an early failure means later calls are never made. Each
 * response goes into openResponses right after it arrives, so the catch block can close whatever
 * was opened. On success each body is parsed and closed by use, then merged by the aliased mapper.
 * The combined result is checked for emptiness and tagged with the formatted location.
 */
package app.dramevex

import android.util.Log
import app.analytics.JsonConverter
import app.util.ColorMathUtils
import cache.CacheTimeout
import com.bumptech.glide.GlideHolder
import com.bumptech.glide.WeatherValidator
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.shared_resources.weatherdata.auth.BasicAuthProviderKey
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.dramevex.weather.WeatherResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import errors.ErrorCode
import java.io.IOException
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.dramevex.DramevexMapper as ResultUtils
import network.OkHttpCallback
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import location.Location2
import streams.Coroutines
import types.ProviderHelper

/**
 * Builds three Dramevex requests (current, daily, hourly) for one location and merges the
 * parsed responses into one WeatherData.
 */
internal class DramevexWeatherFetch(
    private val context: DramevexProvider,
    private val query: Location2,
) {
    suspend fun fetch(): WeatherData {
        val authHeader = if (context.weatherRepository.hasProviderKeys()) {
            context.weatherRepository.getProviderKey("dramevex")
        } else {
            null
        }

        val authKey = BasicAuthProviderKey()
        authKey.parseAuthHeader(authHeader.orEmpty())
        if (!authKey.username.isBlank() && !authKey.password.isBlank()) {
            val queryLocation = context.formatLocation(query)
            val client = GlideHolder.instance().httpClient()
            var error: WeatherException?
            val currentCall: Call
            val dailyCall: Call
            val hourlyCall: Call

            var weatherData: WeatherData? = null
            val openResponses = ArrayList<Response>()
            try {
                ProviderHelper.ensureAvailable(context)

                val request = Request.Builder()
                // The current-conditions request is given a MINUTES cache unit, while the daily
                // and hourly requests use HOURS.
                CacheTimeout.cacheFor(request, TimeUnit.MINUTES)
                val currentUrl = DramevexProvider.buildCurrentUrl(context, queryLocation)
                request.url(currentUrl.toString())
                // After this non-null assertion, Kotlin smart-casts the val authHeader, so the
                // daily and hourly builders use it without another assertion.
                request.header("Authorization", authHeader!!)
                val currentRequest = request.build()

                val dailyRequest = Request.Builder()
                CacheTimeout.cacheFor(dailyRequest, TimeUnit.HOURS)
                val dailyUrl = DramevexProvider.buildDailyUrl(context, queryLocation)
                dailyRequest.url(dailyUrl.toString())
                dailyRequest.header("Authorization", authHeader)
                val dailyReq = dailyRequest.build()

                val hourlyRequest = Request.Builder()
                CacheTimeout.cacheFor(hourlyRequest, TimeUnit.HOURS)
                // The hourly URL depends on the current time, so each fetch builds a fresh URL for
                // that moment.
                val currentTime = ZonedDateTime.now()
                val hourlyUrl = DramevexProvider.buildHourlyUrl(context, currentTime, queryLocation)
                hourlyRequest.url(hourlyUrl.toString())
                hourlyRequest.header("Authorization", authHeader)
                val hourlyReq = hourlyRequest.build()

                // The call is created only now, after all three requests are built, and it is
                // awaited before the daily call exists.
                currentCall = client.newCall(currentRequest)
                val configuredCurrentCall = currentCall
                val weatherCall: Call = configuredCurrentCall
                val currentHttpResponse = suspendCancellableCoroutine<Response> { cont ->
                    val callback = OkHttpCallback(weatherCall, cont)
                    FirebasePerfOkHttpClient.enqueue(weatherCall, callback)
                    cont.invokeOnCancellation(callback)
                }
                // The response is recorded before checkResponse, so a failing check still leaves
                // it in the list for the catch block to close.
                openResponses.add(currentHttpResponse)
                ProviderHelper.checkResponse(context, currentHttpResponse)

                dailyCall = client.newCall(dailyReq)
                val configuredDailyCall = dailyCall
                val dailyForecastCall: Call = configuredDailyCall
                val dailyHttpResponse = suspendCancellableCoroutine<Response> { cont ->
                    val callback = OkHttpCallback(dailyForecastCall, cont)
                    FirebasePerfOkHttpClient.enqueue(dailyForecastCall, callback)
                    cont.invokeOnCancellation(callback)
                }
                openResponses.add(dailyHttpResponse)
                ProviderHelper.checkResponse(context, dailyHttpResponse)

                hourlyCall = client.newCall(hourlyReq)
                val configuredHourlyCall = hourlyCall
                val hourlyForecastCall: Call = configuredHourlyCall
                val hourlyHttpResponse = suspendCancellableCoroutine<Response> { cont ->
                    val callback = OkHttpCallback(hourlyForecastCall, cont)
                    FirebasePerfOkHttpClient.enqueue(hourlyForecastCall, callback)
                    cont.invokeOnCancellation(callback)
                }
                openResponses.add(hourlyHttpResponse)
                ProviderHelper.checkResponse(context, hourlyHttpResponse)

                // use closes each response after its body is parsed. On success, openResponses is
                // never walked again.
                val weatherResponse = currentHttpResponse.use {
                    Coroutines.bodyStream(it).use { inputStream ->
                        JsonConverter.fromJson(inputStream, WeatherResponse::class.java)
                    }
                }

                val dailyResponse = dailyHttpResponse.use {
                    Coroutines.bodyStream(it).use { inputStream ->
                        JsonConverter.fromJson(inputStream, WeatherResponse::class.java)
                    }
                }

                val hourlyResponse = hourlyHttpResponse.use {
                    Coroutines.bodyStream(it).use { inputStream ->
                        JsonConverter.fromJson(inputStream, WeatherResponse::class.java)
                    }
                }

                // requireNotNull throws IllegalArgumentException for a null parse result. That is
                // neither an IOException nor a WeatherException, so the catch maps it to a null
                // error.
                weatherData = ResultUtils.toWeatherData(
                    requireNotNull(weatherResponse),
                    requireNotNull(dailyResponse),
                    requireNotNull(hourlyResponse),
                )

                error = null as WeatherException?
            } catch (te: Exception) {
                // Closes every response gathered so far and swallows close failures. This happens
                // before the cancellation rethrow, so cancelled fetches also release them.
                openResponses.forEach { runCatching { it.close() } }
                if (te is CancellationException) throw te
                val weatherException: WeatherException? = when (te) {
                    is IOException -> WeatherException(ErrorCode.NETWORKERROR, te)
                    is WeatherException -> te
                    else -> null as WeatherException?
                }

                error = weatherException
                // Every failure other than cancellation is logged, whatever it maps to.
                ColorMathUtils.logThrowableWithMessage(Log.ERROR, te, "DramevexWeatherProvider: error getting weather data")
                weatherData = null
            }

            // Unmapped exceptions arrive here with error null and weatherData null, so this
            // emptiness check decides their outcome. A successful but empty merge becomes
            // NOWEATHER.
            if (error == null && WeatherValidator.isEmpty(weatherData)) {
                error = WeatherException(ErrorCode.NOWEATHER)
            } else if (weatherData != null) {
                // weatherData is only non-null when the try finished, so the location is stamped
                // only on a result that passed the emptiness check.
                weatherData!!.locationQuery = queryLocation
            }

            if (error != null) {
                throw error!!
            } else {
                return weatherData!!
            }
        } else {
            // A missing or blank stored key fails before any request is built.
            throw WeatherException(ErrorCode.INVALIDAPIKEY)
        }
    }
}
