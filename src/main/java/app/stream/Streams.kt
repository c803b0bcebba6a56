package app.stream

import java.io.InputStream
import okhttp3.Response

/** The response body as a stream; a response without a body gives an empty stream. */
fun bodyStream(response: Response): InputStream = coroutines.Coroutines.bodyStream(response)
