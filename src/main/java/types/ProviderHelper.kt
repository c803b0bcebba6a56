package types

import api.WeatherProvider
import com.torraria.shared_resources.exceptions.WeatherException
import errors.ErrorCode
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Response

/**
 * Checks shared by every weather provider request. Before a request: a provider that the service
 * told to slow down (HTTP 429) is not asked again until the wait it gave is over. After a response:
 * 429 and server errors (5xx) become NETWORKERROR, 401 and 403 INVALIDAPIKEY; other codes (the key
 * checks read 400 and 404 themselves) pass. The callers use several names for each check.
 */
object ProviderHelper {

    /** Default wait after a 429 without a usable Retry-After header. */
    private const val DEFAULT_RETRY_MS = 60_000L

    private val blockedUntil = ConcurrentHashMap<String, Long>()

    private fun keyOf(provider: WeatherProvider?): String =
        provider?.getProviderName() ?: provider?.javaClass?.name ?: ""

    @JvmStatic
    fun beforeRequest(provider: WeatherProvider?) = beforeRequestFor(keyOf(provider))

    private fun beforeRequestFor(key: String) {
        val until = blockedUntil[key] ?: return
        if (System.currentTimeMillis() < until) {
            throw WeatherException(
                ErrorCode.NETWORKERROR,
                IOException("$key: too many requests, retry after ${(until - System.currentTimeMillis()) / 1000} s")
            )
        }
        blockedUntil.remove(key, until)
    }

    @JvmStatic
    fun prepare(provider: WeatherProvider?) = beforeRequest(provider)

    @JvmStatic
    fun ensureAvailable(provider: WeatherProvider?) = beforeRequest(provider)

    @JvmStatic
    fun ensureCanRequest(provider: WeatherProvider?) = beforeRequest(provider)

    @JvmStatic
    fun checkProvider(provider: WeatherProvider?) = beforeRequest(provider)

    @JvmStatic
    fun checkResponse(provider: WeatherProvider?, response: Response) = checkResponseFor(keyOf(provider), response)

    private fun checkResponseFor(key: String, response: Response) {
        val code = response.code
        when {
            code == 429 -> {
                val retrySeconds = response.header("Retry-After")?.trim()?.toLongOrNull()
                val wait = if (retrySeconds != null && retrySeconds > 0) retrySeconds * 1000 else DEFAULT_RETRY_MS
                blockedUntil[key] = System.currentTimeMillis() + wait
                throw WeatherException(ErrorCode.NETWORKERROR, errorMessage(response))
            }
            code == 401 || code == 403 -> throw WeatherException(ErrorCode.INVALIDAPIKEY)
            code >= 500 -> throw WeatherException(ErrorCode.NETWORKERROR, errorMessage(response))
        }
    }

    @JvmStatic
    fun handleResponse(provider: WeatherProvider?, response: Response) = checkResponse(provider, response)

    @JvmStatic
    fun recordResponse(provider: WeatherProvider?, response: Response) = checkResponse(provider, response)

    @JvmStatic
    fun record(provider: WeatherProvider?, response: Response) = checkResponse(provider, response)

    @JvmStatic
    fun logResponse(provider: WeatherProvider?, response: Response) = checkResponse(provider, response)

    @JvmStatic
    fun checkKeyResponse(provider: WeatherProvider?, response: Response) = checkResponse(provider, response)

    /**
     * The same checks for a service that is not a weather provider (a location service such as
     * app.location.LocIqLocationProvider), kept apart by its class name.
     */
    @JvmStatic
    fun ensureCanRequest(service: Any?) =
        if (service is WeatherProvider?) beforeRequest(service) else beforeRequestFor(service.javaClass.name)

    @JvmStatic
    fun checkResponse(service: Any?, response: Response) =
        if (service is WeatherProvider?) checkResponse(service, response) else checkResponseFor(service.javaClass.name, response)

    /** The response's status as an exception, to be the cause of a WeatherException. */
    @JvmStatic
    fun errorMessage(response: Response): IOException =
        IOException("HTTP ${response.code} ${response.message} (${response.request.url.host})")

    /**
     * Start-up seeding of the locations database: a saved location without a favorites entry gets
     * one at the end of the list, so every saved location shows in the favorites order.
     */
    @JvmStatic
    suspend fun populate(@Suppress("UNUSED_PARAMETER") context: android.content.Context, dao: app.database.ChartContainer) {
        dao.addMissingFavorites()
    }
}
