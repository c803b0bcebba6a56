package app.weather.accuweather

import app.analytics.GeoPoint
import app.analytics.JsonConverter
import app.geocode.LocationProvider
import app.http.ResponseStreams
import app.locale.Locales
import app.transport.OkHttpCallback
import com.bumptech.glide.GlideHolder
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ibm.icu.util.ULocale
import com.torraria.shared_resources.exceptions.WeatherException
import errors.ErrorCode
import geo.ResolvedLocation
import java.io.IOException
import java.lang.reflect.Type
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly
import types.ProviderHelper

/** AccuWeather's API, as every request of this package addresses it. */
internal const val ACCUWEATHER_API = "https://dataservice.accuweather.com"

/** The stored AccuWeather key (the "accuweather" key slot of the settings), or null. */
internal fun accuWeatherKey(providerId: String = "accuweather"): String? =
    prefs.AppPreferences.environment().settings.getApiKey(providerId)?.takeIf { it.isNotBlank() }

/** The request language: the app's language tag in lower case, e.g. "en-us". */
internal fun accuWeatherLanguage(): String =
    ULocale.forLocale(Locales.current()).toLanguageTag().lowercase(Locale.ROOT)

/**
 * GETs an AccuWeather URL (path and query, without the key) and reads the JSON answer as [type].
 * The key is added here; none stored is INVALIDAPIKEY. A response of up to [maxAgeMinutes] may come
 * from the HTTP cache. 401/403 end as INVALIDAPIKEY and 429/5xx as NETWORKERROR (ProviderHelper),
 * an unknown location key (400) as QUERYNOTFOUND, any other failure as NOWEATHER; an IOException is
 * NETWORKERROR.
 */
internal suspend fun accuWeatherGet(
    requester: Any?,
    pathAndQuery: String,
    type: Type,
    maxAgeMinutes: Int,
    providerId: String = "accuweather",
): Any? {
    val key = accuWeatherKey(providerId) ?: throw WeatherException(ErrorCode.INVALIDAPIKEY)
    val url = "$ACCUWEATHER_API$pathAndQuery".toHttpUrl().newBuilder()
        .setQueryParameter("apikey", key)
        .build()
    var response: Response? = null
    try {
        ProviderHelper.ensureCanRequest(requester)
        val request = Request.Builder()
            .cacheControl(CacheControl.Builder().maxAge(maxAgeMinutes, TimeUnit.MINUTES).build())
            .url(url)
            .build()
        val call = GlideHolder.get().httpClient().newCall(request)
        response = suspendCancellableCoroutine<Response> { continuation ->
            val callback = OkHttpCallback(call, continuation)
            FirebasePerfOkHttpClient.enqueue(call, callback)
            continuation.invokeOnCancellation(callback)
        }
        ProviderHelper.checkResponse(requester, response)
        if (!response.isSuccessful) {
            throw WeatherException(if (response.code == 400) ErrorCode.QUERYNOTFOUND else ErrorCode.NOWEATHER)
        }
        val stream = ResponseStreams.open(response)
        return try {
            JsonConverter.parse(stream, type)
        } finally {
            stream.closeQuietly()
        }
    } catch (e: IOException) {
        throw WeatherException(ErrorCode.NETWORKERROR, e)
    } finally {
        response?.closeQuietly()
    }
}

/**
 * The AccuWeather location at a coordinate (its location key, name, area and time zone), found with
 * the key stored for [providerId]; null when AccuWeather knows no place there.
 */
suspend fun LocationProvider.getLocation(geo: GeoPoint, providerId: String): ResolvedLocation? {
    val format = (NumberFormat.getInstance(Locale.ROOT) as DecimalFormat).apply { applyPattern("0.####") }
    val query = "${format.format(geo.latitude)},${format.format(geo.longitude)}"
    return accuWeatherGet(
        this,
        "/locations/v1/cities/geoposition/search?q=$query&language=${accuWeatherLanguage()}",
        ResolvedLocation::class.java,
        24 * 60,
        providerId,
    ) as ResolvedLocation?
}
