/*
 * Provider credential holding one API key, mapped to JSON "key", whose string form is the bare
 * key.
 */
package com.torraria.shared_resources.weatherdata.auth

import com.torraria.shared_resources.weatherdata.auth.ProviderKey
import com.squareup.moshi.Json

class ProviderApiKey : ProviderKey() {
    @Json(name = "key")
    var key: String = ""

    override fun toString(): String {
        return key
    }
}
