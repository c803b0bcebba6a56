package app.callbacks

import com.google.android.material.snackbar.Snackbar
import com.torraria.forecast.activities.LocationSearchActivity

/**
 * Follows a message bar on the search screen: while it shows, the keyboard is hidden so that the
 * bar is not covered by it.
 */
class ActivitySnackbarCallback(private val activity: LocationSearchActivity) : Snackbar.Callback() {
    override fun onShown(sb: Snackbar?) {
        super.onShown(sb)
        LocationSearchActivity.hideKeyboard(activity.currentFocus)
    }
}
