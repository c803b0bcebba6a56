package com.torraria.shared_resources.weatherdata.auth

import fa.ProviderKey
import com.squareup.moshi.Json
import java.nio.charset.StandardCharsets
import okio.ByteString as BytesDecoder
import okio.ByteString as Bytes
import kotlin.text.StringsKt as StringUtils
import kotlin.collections.CollectionsKt as CollectionUtils

class BasicAuthProviderKey : ProviderKey() {
    @Json(name = "username")
    var username: String = ""

    @Json(name = "password")
    var password: String = ""

    /**
     * Builds a Basic header. For example, username "a" and password "b" give "Basic " followed by
     * the Base64 of "a:b" in ISO-8859-1.
     */
    override fun toString(): String {
        val bytes = (username + ":" + password).toByteArray(StandardCharsets.ISO_8859_1)
        val encoded = Bytes(bytes).encodeBase64()
        return "Basic " + encoded
    }

    fun parseAuthHeader(str: String) {
        val decoded = BytesDecoder
            .fromBase64(StringUtils.removePrefix(str, "Basic "))
            ?.decodeString(StandardCharsets.ISO_8859_1)

        // If decoding fails, the existing username and password are left unchanged.
        if (decoded != null) {
            val parts = StringUtils.split(decoded, arrayOf(":"))
            this.username = CollectionUtils.first(parts)
            this.password = CollectionUtils.last(parts)
        }
    }
}
