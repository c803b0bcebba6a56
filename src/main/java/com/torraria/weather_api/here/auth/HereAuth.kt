package com.torraria.weather_api.here.auth

import app.analytics.JsonConverter
import prefs.AppPreferences

/**
 * HERE OAuth bearer token holder. A token the app received is kept (as its JSON, in the settings
 * under [KEY_TOKEN]) with the time it expires. The code names no HERE token endpoint, so no new
 * token is requested here: without a stored, unexpired token there is none.
 */
class HereAuth {

    @Volatile
    private var token: TokenRootobject? = null

    @Volatile
    private var expiresAt: Long = 0L

    /** Keeps a token response ({"access_token", "token_type", "expires_in"}). */
    fun store(json: String?) {
        val parsed = JsonConverter.fromJsonString<TokenRootobject>(json, TokenRootobject::class.java) ?: return
        token = parsed
        expiresAt = System.currentTimeMillis() + parsed.expiresIn * 1000L
        runCatching { AppPreferences.getInstance().preferences.edit().putString(KEY_TOKEN, json).putLong(KEY_EXPIRES, expiresAt).apply() }
    }

    /** "Bearer <token>" while a token is valid, else null. */
    fun bearerToken(forceRefresh: Boolean): String? {
        if (forceRefresh) return null
        if (token == null) load()
        val current = token ?: return null
        if (System.currentTimeMillis() >= expiresAt) return null
        val type = current.tokenType?.takeIf { it.isNotBlank() } ?: "Bearer"
        return current.accessToken?.takeIf { it.isNotBlank() }?.let { "$type $it" }
    }

    private fun load() {
        runCatching {
            val prefs = AppPreferences.getInstance().preferences
            val json = prefs.getString(KEY_TOKEN, null) ?: return
            token = JsonConverter.fromJsonString<TokenRootobject>(json, TokenRootobject::class.java)
            expiresAt = prefs.getLong(KEY_EXPIRES, 0L)
        }
    }

    companion object {
        const val KEY_TOKEN = "key_here_token"
        const val KEY_EXPIRES = "key_here_token_expires"
    }
}

/** A request for the HERE bearer token (forceRefresh skips a stored one). */
class HereAuthRequest(
    private val forceRefresh: Boolean,
    private val auth: HereAuth,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) {
    suspend fun execute(): String? = auth.bearerToken(forceRefresh)
}
