package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as n_2

/**
 * Both properties default to null, which is used when a key is absent.
 */
@n_2(generateAdapter = true)
data class PressureTendency(
    @j_2(name = "Code")
    var code: String? = null,
    @j_2(name = "LocalizedText")
    var localizedText: String? = null
)
