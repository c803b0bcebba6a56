/*
 * Searches the WeatherAPI location endpoint for a query and converts up to ten distinct matches
 * into LocationResult values. The GET request carries the stored API key, the URL-encoded query
 * and a language parameter chosen by the owner. It is enqueued through OkHttp with Firebase
 * Performance tracing and awaited inside a cancellable suspension. The JSON body is then parsed
 * with Moshi. Failures either surface as WeatherException or are logged, and a failed or empty
 * search yields one default LocationResult.
 */
package app.weather.location

import android.util.Log
import app.analytics.JsonConverter
import app.callback.OkHttpCallback
import errors.ErrorCode
import okhttp3.CacheControl.Builder as CacheControlBuilder
import okhttp3.Response as HttpResponse
import okhttp3.Request.Builder as RequestBuilder
import okhttp3.internal.closeQuietly
import com.squareup.moshi.Types.newParameterizedType as parameterized
import com.ibm.icu.util.ULocale as LocaleHelper
import app.util.ColorMathUtils.logThrowableWithMessage
import app.provider.checkResponse
import app.provider.validate
import location.LocationResult
import app.stream.bodyStream
import app.locale.Locales
import com.bumptech.glide.c_2
import com.bumptech.glide.GlideHolder
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.weather_api.weatherapi.location.LocationItem
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun WeatherApiLocationSearch(
    owner: SearchSource,
    query: String,
    snippet: String?,
): Collection<LocationResult> {
    val locale = LocaleHelper.forLocale(Locales.defaultLocale())
    // The owner gets both the bare language code and the full tag, such as "pt" and "pt-BR", and
    // decides which one the API receives.
    val lang = owner.languageParam(locale.language, locale.toLanguageTag())
    val client = GlideHolder.instance().httpClient()
    var response: HttpResponse? = null
    // Stays null when an error occurs before parsing starts. The final return treats null the same
    // as an empty result.
    var locations: Collection<LocationResult>? = null

    try {
        owner.validate()
        // On a request, max-age lets the cache answer with a stored response up to one day old.
        val cacheControl =
            CacheControlBuilder()
                .maxAge(1, TimeUnit.DAYS)
                .build()
        val request =
            RequestBuilder()
                .cacheControl(cacheControl)
                .method("GET", null)
                .url(
                    String.format(
                        "https://api.weatherapi.com/v1/search.json?key=%s&q=%s&lang=%s",
                        prefs.AppPreferences.getInstance().getApiKey("weatherapi"),
                        URLEncoder.encode(query, "UTF-8"),
                        lang,
                    ),
                ).build()
        val call = client.newCall(request)
        // The coroutine resumes through OkHttpCallback. The same callback object is also
        // registered as the cancellation handler.
        response =
            suspendCancellableCoroutine<HttpResponse> { continuation ->
                val callback = OkHttpCallback(call, continuation)
                FirebasePerfOkHttpClient.enqueue(call, callback)
                continuation.invokeOnCancellation(callback)
            }
        owner.checkResponse(response)
        val inputStream = bodyStream(response)
        val resultSet = hashSetOf<LocationResult>()
        locations = resultSet
        // Counts only entries that were newly added. For example, twelve items containing two
        // duplicates stop the loop right after the tenth distinct add.
        var limit = 10
        val weatherLocations =
            JsonConverter.fromJson<List<LocationItem>>(
                inputStream,
                parameterized(MutableList::class.java, LocationItem::class.java),
            )

        for (item in requireNotNull(weatherLocations)) {
            // A null snippet throws here. The catch below logs it without rethrowing, and the set
            // is still empty, so the caller gets the default result.
            if (resultSet.add(c_2.o(item, snippet!!))) {
                if (--limit <= 0) {
                    break
                }
            }
        }
        inputStream.closeQuietly()
    } catch (e: Exception) {
        // Cancellation is rethrown unchanged so it is never logged or wrapped as a search error.
        if (e is CancellationException) throw e
        var errorToThrow: WeatherException? = null
        // IOExceptions become NETWORKERROR and WeatherExceptions pass through unchanged. Any other
        // exception is logged only.
        if (e is IOException) {
            errorToThrow = WeatherException(ErrorCode.NETWORKERROR, e)
        } else if (e is WeatherException) {
            errorToThrow = e
        }
        logThrowableWithMessage(
            Log.ERROR,
            e,
            "WeatherApiLocationProvider: error getting locations",
        )
        errorToThrow?.let {
            throw it
        }
    } finally {
        // Runs on every path once the call has returned a response, including after a rethrow.
        if (response != null) {
            response.closeQuietly()
        }
    }
    // The caller never receives an empty collection.
    return if (locations.isNullOrEmpty()) {
        listOf(LocationResult())
    } else {
        locations
    }
}
