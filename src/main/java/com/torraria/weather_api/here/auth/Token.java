/*
 * Mutable holder whose public fields TokenJsonAdapter assigns directly after construction.
 */
package com.torraria.weather_api.here.auth;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
class Token {
    public String accessToken;
    public String expirationDate;

    public Token() {}
}
