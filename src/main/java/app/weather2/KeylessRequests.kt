package app.weather2

import app.analytics.JsonConverter
import com.bumptech.glide.GlideHolder
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.torraria.shared_resources.exceptions.WeatherException
import errors.ErrorCode
import android.util.Log
import app.util.ColorMathUtils
import com.torraria.shared_resources.weatherdata.model.WeatherData
import java.io.IOException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import location.Location2
import networking.OkHttpCallback
import okhttp3.Request
import okhttp3.Response
import streams.Coroutines
import types.ProviderHelper

// What the providers written from their callers share: the keyless ones' (MET Norway, NWS) coordinate query, one GET
// read as JSON (Tomorrow.io's too), and the way each turns a fetch's failure into the app's error.

/** "lat=..&lon=.." with at most four decimals. */
internal fun latLonQuery(location: Location2): String {
    val nf = (NumberFormat.getInstance(Locale.ROOT) as DecimalFormat).apply { applyPattern("0.####") }
    return "lat=${nf.format(location.latitude)}&lon=${nf.format(location.longitude)}"
}

/** One GET with the app's User-Agent (both keyless services refuse requests without one), read as [type]. */
internal suspend fun <T> BaseWeatherProvider.getJson(url: String, accept: String, type: Class<T>): T? =
    getJson(Request.Builder().url(url).header("Accept", accept).header("User-Agent", USER_AGENT), type)

/** One GET of [request], read as [type]; 400 and 404 (a point or request the service refuses) are QUERYNOTFOUND. */
internal suspend fun <T> BaseWeatherProvider.getJson(request: Request.Builder, type: Class<T>): T? {
    var response: Response? = null
    try {
        val call = GlideHolder.instance().httpClient().newCall(request.build())
        response = suspendCancellableCoroutine<Response> { cont ->
            val callback = OkHttpCallback(call, cont)
            FirebasePerfOkHttpClient.enqueue(call, callback)
            cont.invokeOnCancellation(callback)
        }
        ProviderHelper.checkResponse(this, response)
        if (response.code == 404 || response.code == 400) throw WeatherException(ErrorCode.QUERYNOTFOUND)
        return Coroutines.bodyStream(response).use { JsonConverter.fromJson(it, type) }
    } finally {
        response?.close()
    }
}

private const val USER_AGENT = "TorrariaForecast/1.0 com.torraria.forecast"

/**
 * Runs [fetch] on the IO threads: a network failure is NETWORKERROR, the service's own error passes as it is, and
 * anything else (or weather that is not valid) is NOWEATHER; the weather keeps the location's query.
 */
internal suspend fun BaseWeatherProvider.fetchOrThrow(location: Location2, fetch: suspend () -> WeatherData): WeatherData =
    withContext(Dispatchers.IO) {
        val query = getLocationQuery(location)
        var weather: WeatherData? = null
        var exception: WeatherException? = null
        try {
            weather = fetch()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            exception = if (e is IOException) WeatherException(ErrorCode.NETWORKERROR, e) else e as? WeatherException
            ColorMathUtils.logThrowableWithMessage(Log.ERROR, e, "${javaClass.simpleName}: error getting weather data")
        }
        if (exception == null && weather?.isValid() != true) exception = WeatherException(ErrorCode.NOWEATHER)
        if (exception != null) throw exception
        weather!!.apply { locationQuery = query }
    }
