/*
 * Model of a token response holding an access token, a token type and a lifetime, keyed by the
 * @Json names below. TokenRootobjectJsonAdapter fills it through the setters.
 */
package com.torraria.weather_api.here.auth;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class TokenRootobject {
    @Json(name = "access_token")
    private String accessToken;
    @Json(name = "token_type")
    private String tokenType;
    @Json(name = "expires_in")
    private int expiresIn;

    public final String getAccessToken() {
        return accessToken;
    }

    public final int getExpiresIn() {
        return expiresIn;
    }

    public final String getTokenType() {
        return tokenType;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public final void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
