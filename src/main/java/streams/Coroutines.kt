package streams

import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

/** Response and coroutine helpers of the weather providers. */
object Coroutines {

    /** The response body as a stream (OkHttp has already undone a gzip transfer encoding). */
    @JvmStatic
    fun bodyStream(response: Response): InputStream =
        response.body?.byteStream() ?: throw IOException("HTTP ${response.code}: empty body")

    @JvmStatic
    fun responseStream(response: Response): InputStream = bodyStream(response)

    @JvmStatic
    fun open(response: Response): InputStream = bodyStream(response)

    @JvmStatic
    fun k(response: Response): InputStream = bodyStream(response)

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)
}
