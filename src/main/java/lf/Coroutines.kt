package lf

import com.torraria.weather_api.here.auth.HereAuthRequest
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import okhttp3.Response

/** Response and coroutine helpers of the HERE fetch. */
object Coroutines {

    @JvmStatic
    fun responseStream(response: Response): InputStream = streams.Coroutines.bodyStream(response)

    /** Runs the token request in the given context. */
    suspend fun withContext(context: CoroutineContext, request: HereAuthRequest): String? =
        kotlinx.coroutines.withContext(context) { request.execute() }
}
