/*
 * Holds HTTP Basic credentials: toString builds the header value from username:password as
 * ISO-8859-1 Base64, and parseAuthHeader reverses it into the two fields.
 */
package com.torraria.shared_resources.weatherdata.auth

import com.torraria.shared_resources.weatherdata.auth.ProviderKey
import com.squareup.moshi.Json
import java.nio.charset.StandardCharsets
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString
import kotlin.text.removePrefix
import kotlin.collections.first

class BasicAuthProviderKey : ProviderKey() {
    @Json(name = "username")
    var username: String = ""

    @Json(name = "password")
    var password: String = ""

    override fun toString(): String {
        val bytes = (username + ":" + password).toByteArray(StandardCharsets.ISO_8859_1)
        val encoded = bytes.toByteString().base64()
        return "Basic " + encoded
    }

    /**
     * Splits at the first colon only, so "a:b:c" gives username "a" and password "b:c". Text with
     * no colon sets both fields to the whole string, and invalid Base64 leaves both fields
     * unchanged.
     */
    fun parseAuthHeader(str: String) {
        val decoded = str.removePrefix("Basic ")
            .decodeBase64()
            ?.string(StandardCharsets.ISO_8859_1)

        if (decoded != null) {
            val parts = decoded.split(":", limit = 2)
            this.username = parts.first()
            this.password = parts.last()
        }
    }
}
