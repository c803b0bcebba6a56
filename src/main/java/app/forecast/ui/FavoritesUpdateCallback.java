/*
 * Forwards DiffUtil list updates to FavoritesPanelAdapter. When no header is shown, an insert or a
 * full removal also covers the header row. hasHeader and items are fixed at construction from the
 * list as it was then. So one callback only fits the single diff run against that list.
 */
package app.forecast.ui;

import androidx.recyclerview.widget.ListUpdateCallback;

import com.torraria.forecast.adapters.FavoritesPanelAdapter;

import java.util.Collection;
import java.util.List;

// Maps list updates to adapter positions, shifted by one while a header row is shown.
public final class FavoritesUpdateCallback implements ListUpdateCallback {
    public final FavoritesPanelAdapter adapter;
    public final boolean hasHeader;
    public final List items;

    public FavoritesUpdateCallback(FavoritesPanelAdapter favoritesPanelAdapter, List list) {
        this.adapter = favoritesPanelAdapter;
        this.items = list;
        // A header exists only if the list was non-empty when this callback was made.
        this.hasHeader = !((Collection) list).isEmpty();
    }

    @Override
    public final void onMoved(int i, int i2) {
        if (this.hasHeader) {
            this.adapter.notifyItemMoved(i + 1, i2 + 1);
        } else {
            this.adapter.notifyItemMoved(i, i2);
        }
    }

    @Override
    public final void onInserted(int i, int i2) {
        if (this.hasHeader) {
            this.adapter.notifyItemRangeInserted(i + 1, i2);
        } else {
            // With no header, the first insert also brings in the header. For example, inserting 3
            // items into an empty list notifies positions 0..3, a count of 4.
            this.adapter.notifyItemRangeInserted(0, i2 + 1);
        }
    }

    @Override
    public final void onRemoved(int i, int i2) {
        // A removal whose count equals the old list's size empties the list, so the header goes
        // too. For example, removing all 2 of 2 items notifies 0 with count 3.
        if (!this.hasHeader || this.items.size() != i2) {
            if (this.hasHeader) {
                this.adapter.notifyItemRangeRemoved(i + 1, i2);
            } else {
                this.adapter.notifyItemRangeRemoved(i, i2);
            }
        } else {
            this.adapter.notifyItemRangeRemoved(0, i2 + 1);
        }
    }

    @Override
    public final void onChanged(int i, int i2, Object obj) {
        if (this.hasHeader) {
            this.adapter.notifyItemRangeChanged(i + 1, i2, obj);
        } else {
            this.adapter.notifyItemRangeChanged(i, i2, obj);
        }
    }
}
