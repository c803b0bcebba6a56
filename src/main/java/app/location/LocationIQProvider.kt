/*
 * Turns a coordinate into a LocationResult. A ReverseGeocoder lookup runs first on the IO
 * dispatcher, and only a null from it leads to a cached GET against the LocationIQ reverse
 * endpoint, whose JSON is parsed into GeoLocation. The parsed address fields are reduced to a
 * display name of two or three comma-separated parts, a country code and the coordinates from the
 * response. IOExceptions and WeatherExceptions end in a thrown WeatherException, and cancellation
 * is rethrown after the response is closed. LocationIQProvider is a suspend function object that
 * forwards to this extension, using the current locale's language when none is given.
 */
package app.location

import android.util.Log
import app.analytics.GeoPoint
import app.analytics.JsonConverter
import app.geocode.ReverseGeocoder
import com.bumptech.glide.GlideHolder
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.weather_api.locationiq.GeoLocation
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import coroutines.Coroutines
import errors.ErrorCode
import okhttp3.CacheControl.Builder as CacheControlBuilder
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Response as HttpResponse
import okhttp3.Request.Builder as RequestBuilder
import app.locale.Locales
import okhttp3.internal.closeQuietly
import java.io.IOException
import java.io.InputStream
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.ibm.icu.util.ULocale as LocaleHelper
import app.util.ColorMathUtils as Logger
import location.LocationResult
import network.OkHttpCallback
import types.ProviderHelper
import app.location.fetchLocation as lookUpLocation

/**
 * When the fallback path runs, it returns an empty LocationResult if no usable match was parsed.
 * It returns a filled one otherwise.
 */
private suspend fun LocIqLocationProvider.fetchLocation(
    coordinates: GeoPoint,
    localize: String
): LocationResult? {
    // A result from this lookup is returned as is, without a network request
    val result = Coroutines.withContext(Dispatchers.IO) { ReverseGeocoder(coordinates, this@fetchLocation, localize).reverse() }
    if (result == null) {
        // The accept-language sent to LocationIQ comes from the current locale through ICU, not
        // from the localize argument.
        val localeInfo = LocaleHelper.forLocale(Locales.current())
        val language = localeInfo.language
        localeInfo.toLanguageTag()

        val client: HttpClient = GlideHolder.get().httpClient()
        var response: HttpResponse? = null
        var locData: GeoLocation? = null
        var we: WeatherException? = null
        try {
            // This runs inside the try, so a WeatherException it throws is caught, logged and
            // rethrown after the catch blocks.
            ProviderHelper.ensureCanRequest(this)

            // Locale.ROOT keeps '.' as the decimal separator on every device. The pattern keeps at
            // most four decimals, so 52.520008 becomes "52.52" and 13.404954 becomes "13.405".
            val sf = (NumberFormat.getInstance(Locale.ROOT)) as DecimalFormat
            sf.applyPattern("0.####")

            val request: RequestBuilder = RequestBuilder()
            val cacheControl: CacheControlBuilder = CacheControlBuilder()
            // Lets a cached response up to one day old satisfy the request.
            cacheControl.maxAge(1, TimeUnit.DAYS)
            request.cacheControl(cacheControl.build())
            request.method("GET", null)

            val url = String.format(
                Locale.ROOT,
                "https://api.locationiq.com/v1/reverse.php?key=%s&lat=%s&lon=%s&format=json&zoom=14&namedetails=0&addressdetails=1&accept-language=%s&normalizecity=1",
                null,
                sf.format(coordinates.latitude),
                sf.format(coordinates.longitude),
                language
            )

            request.url(url)

            val call: Call = client.newCall(request.build())
            // Suspends until OkHttpCallback resumes the continuation. The same callback is also
            // registered as the continuation's cancellation handler.
            response = suspendCancellableCoroutine<HttpResponse> { cont ->
                val callback = OkHttpCallback(call, cont)
                FirebasePerfOkHttpClient.enqueue(call, callback)
                cont.invokeOnCancellation(callback)
            }
            // Checked before the body is read, so a rejected response never reaches the JSON
            // parser.
            ProviderHelper.checkResponse(this, response)

            val json: InputStream = Coroutines.bodyStream(response)
            locData = JsonConverter.fromJson(json, GeoLocation::class.java)
            json.closeQuietly()
            response.closeQuietly()
        } catch (e: CancellationException) {
            if (response != null) response.closeQuietly()
            throw e
        } catch (e: Exception) {
            if (e is IOException) {
                we = WeatherException(ErrorCode.NETWORKERROR, e)
            } else if (e is WeatherException) {
                we = e
            }
            Logger.logThrowableWithMessage(
                Log.ERROR, e,
                "LocationIQProvider: error getting location"
            )
            if (response != null) response.closeQuietly()
            locData = null
        } catch (t: Throwable) {
            if (response != null) response.closeQuietly()
            throw t
        }
        // The exception is thrown only after the catch blocks have closed the response.
        if (we != null) {
            throw we
        }

        val osmId = locData?.osmId
        // A missing or blank osmId is treated as no match.
        if (locData == null || osmId == null || osmId.isBlank()) {
            return LocationResult()
        }

        val loc = LocationResult()

        // Takes the first non-blank field, from the most local to the broadest, and falls back to
        // the name unchecked.
        var town: String? = null
        town = if (locData.address.neighbourhood != null && !locData.address.neighbourhood.isBlank()) {
            locData.address.neighbourhood
        } else if (locData.address.hamlet != null && !locData.address.hamlet.isBlank()) {
            locData.address.hamlet
        } else if (locData.address.suburb != null && !locData.address.suburb.isBlank()) {
            locData.address.suburb
        } else if (locData.address.village != null && !locData.address.village.isBlank()) {
            locData.address.village
        } else if (locData.address.town != null && !locData.address.town.isBlank()) {
            locData.address.town
        } else if (locData.address.city != null && !locData.address.city.isBlank()) {
            locData.address.city
        } else {
            locData.address.name
        }
        // Same fallback rule, from region down to the country.
        var secondaryStr: String? = null
        secondaryStr = if (locData.address.region != null && !locData.address.region.isBlank()
        ) {
            locData.address.region
        } else if (locData.address.county != null && !locData.address.county.isBlank()) {
            locData.address.county
        } else if (locData.address.stateDistrict != null && !locData.address.stateDistrict.isBlank()) {
            locData.address.stateDistrict
        } else if (locData.address.state != null && !locData.address.state.isBlank()) {
            locData.address.state
        } else {
            locData.address.country
        }
        var lastPart: String? = locData.address.name
        // The name leads only when it is non-blank and differs from town. For example, name "Main
        // St", town "Mitte" and secondary "Berlin" give "Main St, Mitte, Berlin". When town itself
        // fell back to the name, the result is "Mitte, Berlin".
        if (lastPart != null && !lastPart.isBlank() && locData.address.name != town) {
            lastPart = locData.address.name
            loc.name = String.format("%s, %s, %s", lastPart, town, secondaryStr)
        } else {
            loc.name = String.format("%s, %s", town, secondaryStr)
        }
        // For example, "de" becomes "DE". A blank or missing code falls back to the full country
        // name.
        loc.countryCode = if (locData.address.countryCode != null && !locData.address.countryCode.isBlank()) {
            locData.address.countryCode.uppercase()
        } else locData.address.country
        // The coordinates come from the response, not from the queried point.
        loc.latitude = locData.lat.toDouble()
        loc.longitude = locData.lon.toDouble()
        loc.timeZoneId = null
        loc.source = "LocIQ"
        loc.setLocale(localize)
        return loc
    }
    return result
}

/**
 * The reverse lookup LocIqLocationProvider.fetchLocation runs on the IO dispatcher: the platform
 * geocoder first, then LocationIQ. The trailing continuation argument is not used.
 */
class LocationIQProvider(
    private val provider: LocIqLocationProvider,
    private val coordinates: GeoPoint,
    private val language: String?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> LocationResult? {
    // The member fetchLocation would come back here; the lookup is the extension above.
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): LocationResult? =
        provider.lookUpLocation(coordinates, language ?: Locales.current().language)
}
