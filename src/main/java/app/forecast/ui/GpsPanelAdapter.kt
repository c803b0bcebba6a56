/*
 * Feeds the locations screen two rows from the single panelModel field, which its owner sets.
 * Binding the card posts a PanelRebindTask of kind 0, which loads the card's panel data after the
 * bind returns.
 */
package app.forecast.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.weather.view.LocationPanelCard
import app.weather.view.LocationPanelUiModel
import com.torraria.forecast.R
import ui.PanelCardViewHolder

/**
 * The GPS location at the top of the locations screen: a header row (0) and the location card
 * (1) while panelModel is set, no rows otherwise. Taps on the card go to listener.
 */
class GpsPanelAdapter : PanelAdapter() {
    @JvmField
    var panelModel: LocationPanelUiModel? = null

    /**
     * The header and the card appear or disappear together: with panelModel null the list is
     * empty.
     */
    override fun getItemCount(): Int = if (panelModel != null) 2 else 0

    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else CARD

    /**
     * Only row 1 has a model; the header row at 0 has none.
     */
    override fun getPanelItem(i: Int): LocationPanelUiModel? = if (i == 1) panelModel else null

    /**
     * The result is -1 whenever this adapter holds no card, so a null panelModel never matches.
     */
    override fun getPositionOf(locationPanelUiModel: LocationPanelUiModel): Int =
        if (panelModel != null && panelModel == locationPanelUiModel) 1 else -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER) {
            HeaderTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.locations_header, parent, false))
        } else {
            GpsCardViewHolder(LocationPanelCard(parent.context))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderTextViewHolder) {
            holder.header.setText(R.string.label_currentlocation)
            return
        }
        val card = holder.itemView as LocationPanelCard
        // panelModel can be cleared after the row count was taken; the card then keeps its last
        // bound content.
        val model = panelModel ?: return
        card.bind(model)
        // The click sends the model captured at this bind, not whatever panelModel holds at tap
        // time.
        card.setOnClickListener { view -> listener?.onItemClick(view, model) }
        // Runs on the card's message queue after this bind; kind 0 means the change is not
        // animated.
        card.post(PanelRebindTask(this, holder, model, 0))
    }

    private class GpsCardViewHolder(card: LocationPanelCard) : RecyclerView.ViewHolder(card)

    companion object {
        /**
         * The header type is kept apart from CARD so header and card holders are never reused for
         * each other.
         */
        const val HEADER = -2
        const val CARD = 0
    }
}
