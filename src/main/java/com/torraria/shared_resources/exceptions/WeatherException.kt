/*
 * Wraps an ErrorCode, with an optional cause, and builds a localized message on each read from the
 * AppPreferences environment context.
 */
package com.torraria.shared_resources.exceptions

import prefs.AppPreferences
import com.torraria.forecast.R.string as Strings
import errors.ErrorCode

class WeatherException : Exception {

    val errorType: ErrorCode

    constructor(ec: ErrorCode) : super() {
        errorType = ec
    }

    constructor(ec: ErrorCode, e: Throwable) : super(e) {
        errorType = ec
    }

    override val message: String?
        get() {
            val context = AppPreferences.environment().context
            // Matches ordinal positions, so reordering ErrorCode changes which text is shown;
            // ordinals 0, 1 and anything above 5 fall to the unknown-error string.
            return when (errorType.ordinal) {
                3 -> {
                    context.getString(Strings.werror_networkerror)
                }
                2 -> {
                    context.getString(Strings.werror_noweather)
                }
                4 -> {
                    context.getString(Strings.werror_invalidkey)
                }
                5 -> {
                    context.getString(Strings.werror_querynotfound)
                }
                else -> context.getString(Strings.werror_unknown)
            }
        }
}
