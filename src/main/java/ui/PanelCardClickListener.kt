package ui

import android.view.View
import app.weather.view.LocationPanelUiModel
import com.torraria.forecast.adapters.FavoritesPanelAdapter

/** A tap on a location card goes to the adapter's listener with the card's model. */
class PanelCardClickListener(
    private val holder: PanelCardViewHolder,
    private val adapter: FavoritesPanelAdapter,
    private val model: LocationPanelUiModel,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener?.onItemClick(view, model)
    }
}
