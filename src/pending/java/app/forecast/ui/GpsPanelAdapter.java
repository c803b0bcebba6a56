package app.forecast.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.view.LocationPanelCard;
import app.weather.view.LocationPanelUiModel;

import com.torraria.forecast.R;

/**
 * The locations list's first section: while the device's location is known ({@link #panelModel}
 * set, GPS on) a "current location" header (view type -2, spanning the grid) and its card. Without
 * it the section is empty. GpsPanelUpdater sets the model and notifies rows 0 and 1.
 */
public final class GpsPanelAdapter extends PanelAdapter {

    /** The device's location panel, or null. */
    public LocationPanelUiModel panelModel;

    @Override
    public int getItemCount() {
        return panelModel != null ? 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? -2 : ui.PanelItem.NORMAL_ITEM;
    }

    @Override
    public LocationPanelUiModel getPanelItem(int i) {
        return i == 1 ? panelModel : null;
    }

    @Override
    public int getPositionOf(LocationPanelUiModel locationPanelUiModel) {
        return panelModel != null && panelModel.equals(locationPanelUiModel) ? 1 : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == -2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.locations_header, parent, false);
            ((TextView) view.findViewById(R.id.header)).setText(R.string.label_currentlocation);
        } else {
            view = new LocationPanelCard(parent.getContext());
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocationPanelUiModel model = panelModel;
        if (!(holder.itemView instanceof LocationPanelCard) || model == null) {
            return;
        }
        LocationPanelCard card = (LocationPanelCard) holder.itemView;
        card.bind(model);
        card.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view, model);
            }
        });
    }
}
