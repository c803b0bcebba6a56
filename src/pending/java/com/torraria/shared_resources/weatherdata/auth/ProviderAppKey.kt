package com.torraria.shared_resources.weatherdata.auth

import app.weatherapi.TemperatureFormatter
import fa.ProviderKey
import com.squareup.moshi.Json
import kotlin.text.StringsKt as StringUtils
import kotlin.collections.CollectionsKt as CollectionUtils

class ProviderAppKey : ProviderKey() {
    @Json(name = "app_code")
    var appCode: String = ""

    @Json(name = "app_id")
    var appId: String = ""

    override fun toString(): String {
        return TemperatureFormatter.join(appCode, ":", appId)
    }

    /**
     * Reverses toString: "c:i" gives appCode "c" and appId "i", taken from the first and last
     * colon-separated parts.
     */
    fun parseKey(str: String) {
        StringUtils
            .split(str, arrayOf(":"))
            .apply {
                this@ProviderAppKey.appCode = CollectionUtils.first(this)
                this@ProviderAppKey.appId = CollectionUtils.last(this)
            }
    }
}
