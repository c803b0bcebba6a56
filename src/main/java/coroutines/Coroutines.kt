package coroutines

import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

/** Static forms of coroutine and response helpers for callers written against them. */
object Coroutines {

    /** kotlinx.coroutines.withContext. */
    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /** kotlinx.coroutines.withContext for Java callers, the continuation first. */
    @JvmStatic
    fun withContext(
        completion: Continuation<Any?>,
        context: CoroutineContext,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>
    ): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Any?
        val call: suspend () -> Any? = { kotlinx.coroutines.withContext(context, body) }
        return call.startCoroutineUninterceptedOrReturn(completion)
    }

    /** The response body as a stream; a response without a body gives an empty stream. */
    @JvmStatic
    fun bodyStream(response: Response): InputStream = response.body?.byteStream() ?: InputStream.nullInputStream()
}
