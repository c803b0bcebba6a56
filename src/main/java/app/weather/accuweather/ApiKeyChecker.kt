package app.weather.accuweather

import android.net.Uri
import errors.ErrorCode
import app.http.ContinuationCallback
import okhttp3.CacheControl.Builder as CacheControlBuilder
import okhttp3.Response as HttpResponse
import okhttp3.Request.Builder as RequestBuilder
import types.ProviderHelper
import okhttp3.internal.closeQuietly
import com.torraria.shared_resources.exceptions.WeatherException
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Checks the validity of an AccuWeather API key by pinging a known endpoint. */
class ApiKeyChecker(private val apiKey: String?, private val store: Repository) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the Java provider builds; the trailing continuation argument is not used. */
    constructor(apiKey: String?, store: Repository, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(apiKey, store)

    /** Runs the check for its failures only: a network error is thrown, the verdict is dropped. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        check()
    }

    suspend fun check(): Boolean {
        // Thrown before the try, so unlike a 401 this INVALIDAPIKEY reaches the caller instead of
        // becoming false.
        if (apiKey.isNullOrBlank()) throw WeatherException(ErrorCode.INVALIDAPIKEY)

        val httpClient = com.bumptech.glide.GlideHolder.instance().httpClient()
        var response: HttpResponse? = null
        var exception: WeatherException? = null
        return try {
            ProviderHelper.prepare(store)

            val url = Uri.parse("https://dataservice.accuweather.com/currentconditions/v1")
                .buildUpon()
                .appendQueryParameter("apikey", apiKey)
                .build()
                .toString()

            val httpRequestBuilder = RequestBuilder()
            httpRequestBuilder.cacheControl(CacheControlBuilder().apply { maxAge(1, TimeUnit.DAYS) }.build())
            httpRequestBuilder.url(url)

            val call = httpClient.newCall(httpRequestBuilder.build())
            // Enqueue through Firebase Performance and suspend until the callback resumes
            response = suspendCancellableCoroutine<HttpResponse> { continuation ->
                val callback = ContinuationCallback(call, continuation)
                FirebasePerfOkHttpClient.enqueue(call, callback)
                // Registered as the cancellation handler so a cancelled check also reaches the
                // callback that holds the call.
                continuation.invokeOnCancellation(callback)
            }.also {
                ProviderHelper.record(store, it)
            }
            // 401 means a rejected key. 400 counts as valid. 404 counts only when the body reports
            // a positive length, so a missing body or an unknown length (-1) gives false.
            when (response.code) {
                401 -> {
                    exception = WeatherException(ErrorCode.INVALIDAPIKEY)
                    false
                }
                400 -> true
                404 -> response.body?.contentLength() ?: 0L > 0L
                else -> false
            }
        } catch (e: Exception) {
            // Cancellation is rethrown; errors other than IO or WeatherException map to null and end
            // as a plain false.
            exception = when (e) {
                is CancellationException -> throw e
                is IOException -> WeatherException(ErrorCode.NETWORKERROR, e)
                is WeatherException -> e
                else -> null
            }
            false
        } finally {
            // Closed on every path, including the 401 and 404 results.
            response?.let { it.closeQuietly() }
        }.also {
            // Runs after the result is known. A stored NETWORKERROR is rethrown, while a rejected
            // key only returns false.
            exception?.let {
                if (it.errorType != ErrorCode.INVALIDAPIKEY) {
                    throw it
                }
            }
        }
    }
}
