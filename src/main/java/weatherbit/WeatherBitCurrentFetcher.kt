/*
 * Loads Weatherbit current conditions, the daily forecast and an optional hourly forecast for one
 * location, and combines them into a WeatherData. fetch first resolves the language, the location
 * query and the custom API key. It then sends the three requests one after another, and each one
 * suspends until its OkHttp callback resumes it. The current and daily parts are required: a
 * missing key, a network error, a failed check or a null parse ends the attempt, while any hourly
 * failure only leaves the hourly part null. Errors become WeatherException codes, and a result
 * that is absent or fails isValid becomes NOWEATHER.
 */
package weatherbit

import android.util.Log
import app.analytics.JsonConverter
import app.util.ColorMathUtils
import cache.CacheTimeout
import callbacks.OkHttpCallback
import okhttp3.internal.closeQuietly
import com.bumptech.glide.c_2
import com.bumptech.glide.GlideHolder
import okhttp3.Request.Builder
import okhttp3.Response
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.weatherbit.CurrentResponse
import com.torraria.weather_api.weatherbit.ForecastResponse
import com.torraria.weather_api.weatherbit.HourlyResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import errors.ErrorCode
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.ibm.icu.util.ULocale as LocaleHelper
import app.locale.Locales
import location.Location2
import streams.Coroutines
import types.ProviderHelper

internal class WeatherBitCurrentFetcher(private val appContext: WeatherDetail, private val query: Location2) {

    suspend fun fetch(): WeatherData {
        val localeHelper = LocaleHelper.forLocale(Locales.current())
        val lang = appContext.resolveLanguage(localeHelper.language, localeHelper.toLanguageTag())
        val locationStr = appContext.locationQuery(query)
        // A key is read only when custom keys are enabled. Otherwise apiKey stays null, and the
        // check below turns that into INVALIDAPIKEY.
        val apiKey = if (appContext.settings().hasCustomApiKeys()) {
            appContext.settings().apiKeyFor("weatherbitio")
        } else null

        val client = GlideHolder.instance().httpClient()
        var currentRes: Response? = null
        var dailyRes: Response? = null
        var weatherData: WeatherData? = null
        var exception: WeatherException? = null

        try {
            ProviderHelper.beforeRequest(appContext)
            // A null or blank key throws INVALIDAPIKEY inside the try. The catch passes it through
            // unchanged and it is thrown again at the end, so with custom keys switched off fetch
            // ends with that error.
            apiKey?.let {
                if (it.isBlank()) {
                    throw WeatherException(ErrorCode.INVALIDAPIKEY)
                }
            } ?: throw WeatherException(ErrorCode.INVALIDAPIKEY)

            // The three requests differ in endpoint and cache unit: the current request uses
            // MINUTES, and the daily and hourly forecasts use HOURS. All three share the same
            // units, language and key parameters.
            val currentReq = Builder().let {
                CacheTimeout.applyCache(it, TimeUnit.MINUTES)
                it.url(
                    java.lang.String.format(
                        "https://api.weatherbit.io/v2.0/current?%s&lang=%s&units=M&include=minutely,alerts&key=%s",
                        locationStr, lang, apiKey
                    )
                )
                it
            }.build()
            val dailyReq = Builder().let {
                CacheTimeout.applyCache(it, TimeUnit.HOURS)
                it.url(
                    java.lang.String.format(
                        "https://api.weatherbit.io/v2.0/forecast/daily?%s&lang=%s&units=M&key=%s",
                        locationStr, lang, apiKey
                    )
                )
                it
            }.build()
            val hourlyReq = Builder().let {
                CacheTimeout.applyCache(it, TimeUnit.HOURS)
                it.url(
                    java.lang.String.format(
                        "https://api.weatherbit.io/v2.0/forecast/hourly?%s&lang=%s&units=M&key=%s",
                        locationStr, lang, apiKey
                    )
                )
                it
            }.build()

            val currentCall = client.newCall(currentReq)
            // Registering the callback for cancellation lets a cancelled coroutine reach the call.
            // The daily request is sent only after this one returns and passes the check.
            currentRes = suspendCancellableCoroutine<Response> { continuation ->
                val callback = OkHttpCallback(currentCall, continuation)
                FirebasePerfOkHttpClient.enqueue(currentCall, callback)
                continuation.invokeOnCancellation(callback)
            }
            ProviderHelper.checkResponse(appContext, currentRes)

            val dailyCall = client.newCall(dailyReq)
            dailyRes = suspendCancellableCoroutine<Response> { continuation ->
                val callback = OkHttpCallback(dailyCall, continuation)
                FirebasePerfOkHttpClient.enqueue(dailyCall, callback)
                continuation.invokeOnCancellation(callback)
            }
            ProviderHelper.checkResponse(appContext, dailyRes)

            val currentStream = Coroutines.bodyStream(currentRes)
            val dailyStream = Coroutines.bodyStream(dailyRes)
            // Both bodies are parsed before either stream is closed. If parsing throws, these
            // close calls are skipped and only the responses are closed in the finally block.
            val currentData = JsonConverter.fromJson(currentStream, CurrentResponse::class.java)
            val forecastData = JsonConverter.fromJson(dailyStream, ForecastResponse::class.java)
            currentStream.closeQuietly()
            dailyStream.closeQuietly()

            // A null parse result throws IllegalArgumentException. The catch maps it to no
            // exception, so the end of fetch reports NOWEATHER instead.
            if (currentData == null || forecastData == null) {
                throw IllegalArgumentException("Required value was null.")
            }

            // The hourly forecast is optional: any failure while loading it is ignored.
            var forecastHourlyData: HourlyResponse? = null
            // runCatching discards any throwable and leaves forecastHourlyData null. The hourly
            // response is closed in its own finally because the outer finally does not track it.
            runCatching {
                val hourlyCall = client.newCall(hourlyReq)
                val hourlyRes = suspendCancellableCoroutine<Response> { continuation ->
                    val callback = OkHttpCallback(hourlyCall, continuation)
                    FirebasePerfOkHttpClient.enqueue(hourlyCall, callback)
                    continuation.invokeOnCancellation(callback)
                }
                try {
                    ProviderHelper.checkResponse(appContext, hourlyRes)
                    Coroutines.bodyStream(hourlyRes).use {
                        forecastHourlyData = JsonConverter.fromJson(it, HourlyResponse::class.java)
                    }
                } finally {
                    hourlyRes.closeQuietly()
                }
            }

            // weatherData is assigned only here, so any exception above leaves it null.
            weatherData = WeatherbitMapper.w(currentData, forecastData, forecastHourlyData)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // An IOException becomes NETWORKERROR with its cause kept, and a WeatherException
            // passes through unchanged. Anything else becomes null, which the code below replaces
            // with NOWEATHER. Every case is logged.
            exception = if (e is IOException) {
                WeatherException(ErrorCode.NETWORKERROR, e)
            } else if (e is WeatherException) {
                e
            } else null
            ColorMathUtils.logThrowableWithMessage(Log.ERROR, e, "WeatherBitIOProvider: error getting weather data")
        } finally {
            // This runs on both success and failure, so the required responses are closed even
            // when a check or a parse fails.
            currentRes?.let { it.closeQuietly() }
            dailyRes?.let { it.closeQuietly() }
        }

        // Language and location query are set only when no exception was recorded. A recorded
        // exception is thrown first, so the non-null assertion is reached only with data that
        // passed isValid.
        if (exception == null && weatherData?.isValid() != true) {
            exception = WeatherException(ErrorCode.NOWEATHER)
        } else if (weatherData != null) {
            weatherData.language = lang
            weatherData.locationQuery = locationStr
        }
        if (exception != null) {
            throw exception
        }
        return weatherData!!
    }
}
