/*
 * Provider credential pairing app_code and app_id, rendered by toString through
 * TemperatureFormatter.join with a colon and split back by parseKey.
 */
package com.torraria.shared_resources.weatherdata.auth

import app.weatherapi.TemperatureFormatter
import com.torraria.shared_resources.weatherdata.auth.ProviderKey
import com.squareup.moshi.Json
import kotlin.text.split
import kotlin.collections.first

class ProviderAppKey : ProviderKey() {
    @Json(name = "app_code")
    var appCode: String = ""

    @Json(name = "app_id")
    var appId: String = ""

    override fun toString(): String {
        return TemperatureFormatter.join(appCode, ":", appId)
    }

    /**
     * Splits on every colon and keeps the first and last parts, so "x:y:z" sets appCode "x" and
     * appId "z". With no colon, both fields get the whole string.
     */
    fun parseKey(str: String) {
        str
            .split(":")
            .apply {
                this@ProviderAppKey.appCode = this.first()
                this@ProviderAppKey.appId = this.last()
            }
    }
}
