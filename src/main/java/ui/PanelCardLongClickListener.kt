package ui

import android.view.View
import app.weather.view.LocationPanelUiModel
import com.torraria.forecast.adapters.FavoritesPanelAdapter

/**
 * A long press on a location card goes to the adapter's listener like a tap (the screen uses it
 * to start selecting); the press is consumed when there is a listener.
 */
class PanelCardLongClickListener(
    private val holder: PanelCardViewHolder,
    private val adapter: FavoritesPanelAdapter,
    private val model: LocationPanelUiModel,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val listener = adapter.listener ?: return false
        listener.onItemClick(view, model)
        return true
    }
}
