package app.weather.refresh

import androidx.annotation.StringRes
import com.torraria.shared_resources.exceptions.WeatherException

/**
 * A failure to tell the user about, queued in a screen's state until its message bar has shown it.
 */
sealed class ErrorMessage

/**
 * A message given as a string resource.
 */
data class ErrorResId(@JvmField @StringRes val resId: Int) : ErrorMessage()

/**
 * A message taken from the exception that caused it.
 */
data class ErrorCause(@JvmField val cause: WeatherException) : ErrorMessage()
