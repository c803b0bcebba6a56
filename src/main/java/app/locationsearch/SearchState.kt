package app.locationsearch

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListScreenBinding
import com.google.android.material.snackbar.Snackbar
import com.torraria.forecast.activities.LocationSearchActivity

/** Where a location search stands: running, finished, or failed. */
enum class SearchState {
    LOADING,
    DONE,
    FAILED
}

const val EMPTY_STRING = ""

/** A search failure that the provider describes with a message resource of the app. */
class ApiErrorException(
    @StringRes val messageRes: Int,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)

/**
 * The progress bar runs while a search does, and the result list takes no taps meanwhile. A failed
 * search stops the bar; its message is shown by the error collector.
 */
fun LocationSearchActivity.onSearchStateChanged(state: SearchState) {
    val loading = state == SearchState.LOADING
    binding.progressBar.isIndeterminate = loading
    binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    binding.recyclerList.isEnabled = !loading
}

/** The list of search results. */
val ListScreenBinding.rvSearchResultsList: RecyclerView
    get() = recyclerList

/** Shows a short message over the list, with an icon before the text. */
fun RecyclerView.showInfoMessage(text: CharSequence, @DrawableRes iconRes: Int) {
    val snackbar = Snackbar.make(this, text, Snackbar.LENGTH_LONG)
    snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.let { textView ->
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        textView.compoundDrawablePadding = resources.getDimensionPixelSize(com.google.android.material.R.dimen.mtrl_snackbar_padding_horizontal)
    }
    snackbar.show()
}
