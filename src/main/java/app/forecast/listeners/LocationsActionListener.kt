package app.forecast.listeners

import android.view.View
import com.torraria.forecast.main.LocationsFragment

/**
 * The action of a locations-screen message. Kind 1 retries: the saved locations and their weather
 * are loaded again.
 */
class LocationsActionListener(private val fragment: LocationsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> fragment.viewModel.refresh()
        }
    }
}
