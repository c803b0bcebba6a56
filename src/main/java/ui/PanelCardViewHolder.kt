package ui

import androidx.recyclerview.widget.RecyclerView
import app.weather.view.LocationPanelCard
import com.torraria.forecast.adapters.FavoritesPanelAdapter

/** Holds one location card of the favourites list. */
class PanelCardViewHolder(@JvmField val adapter: FavoritesPanelAdapter, @JvmField val card: LocationPanelCard) :
    RecyclerView.ViewHolder(card)
