/*
 * Collects search errors from the view model, marks the search as failed and shows an alert
 * message in the results list, with the message chosen by the error's type.
 */
package app.locationsearch

import android.util.Log.DEBUG
import android.util.Log.ERROR
import app.util.ColorMathUtils.logThrowable
import com.torraria.forecast.R
import com.torraria.forecast.activities.LocationSearchActivity
import java.io.IOException

suspend fun LocationSearchActivity.collectSearchErrors() {
    viewModel.errorMessagesFlow.collect { error ->
        onSearchStateChanged(SearchState.FAILED)
        logThrowable(DEBUG, error)

        // A NoSuchElementException shows its own message, and an ApiErrorException shows its
        // resource string. Argument errors, I/O errors and unknown types show the generic failure
        // text, and unknown types are also logged at error level.
        val message = when(error) {
            is NoSuchElementException -> error.message ?: EMPTY_STRING
            is IllegalArgumentException , is IOException -> getString(R.string.error_location_search_failed)
            is ApiErrorException -> getString(error.messageRes)
            else -> {
                logThrowable(ERROR, throwable = error)
                getString(R.string.error_location_search_failed)
            }
        }

        binding.rvSearchResultsList.showInfoMessage(
            text = message,
            iconRes = R.drawable.ic_round_alert_circle_24
        )
    }
}
