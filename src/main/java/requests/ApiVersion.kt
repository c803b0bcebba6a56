package requests

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** OkHttp request-body helpers. */
object ApiVersion {

    /** The media type for a content type; throws IllegalArgumentException for a malformed one. */
    @JvmStatic
    fun parseMediaType(contentType: String): MediaType = contentType.toMediaType()

    /** An empty request body of the given type. */
    @JvmStatic
    fun createBody(mediaType: MediaType?): RequestBody = ByteArray(0).toRequestBody(mediaType)
}
