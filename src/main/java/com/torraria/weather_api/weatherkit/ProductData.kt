/*
 * Sealed base for products, exposing a nullable name and required metadata.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json

sealed class ProductData {
    @Json(name = "name")
    abstract val name: String?

    @Json(name = "metadata")
    abstract val metadata: Metadata
}
