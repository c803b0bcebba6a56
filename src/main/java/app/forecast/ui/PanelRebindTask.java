package app.forecast.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.view.LocationPanelCard;
import app.weather.view.LocationPanelUiModel;

/**
 * Posted to a location card after a bind: loads its panel data (background, alerts). kind 1 is a
 * partial rebind of a card already shown, which animates the change; kind 0 follows a full bind.
 */
public final class PanelRebindTask implements Runnable {
    public final PanelAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final LocationPanelUiModel model;
    public final int kind;

    public PanelRebindTask(PanelAdapter adapter, RecyclerView.ViewHolder holder, LocationPanelUiModel model, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (holder.itemView instanceof LocationPanelCard) {
            PanelAdapter.refreshPanel((LocationPanelCard) holder.itemView, model, kind == 1);
        }
    }
}
