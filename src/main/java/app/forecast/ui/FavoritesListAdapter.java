/*
 * Feeds DetailRow items to a BaseAdapter list. Each row is a FavoriteItemView whose data binding
 * gets the row as its model. Its icon is then shown monochrome or not, depending on the icon
 * provider. Counting and lookups treat a null items list as empty, but getView requires it to be
 * set.
 */
package app.forecast.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.icons.IconProvider;
import app.ui.binding.IconTextBinding;
import app.weather.ui.ChartValue;
import app.weather.ui.DetailRow;
import app.weather.view.FavoriteItemView;

import com.torraria.common.controls.IconControl;

import java.util.ArrayList;
import java.util.List;

import app.text2.Checks;

public final class FavoritesListAdapter extends BaseAdapter {
    /**
     * Set from outside. While it is null, getCount returns 0, getItem returns null and getItemId
     * returns 0.
     */
    public ArrayList items;

    @Override
    public final int getCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int i) {
        List list = this.items;
        if (list != null) {
            return (DetailRow) list.get(i);
        }
        return null;
    }

    @Override
    public final long getItemId(int i) {
        DetailRow detailRow;
        ChartValue detailKind;
        List list = this.items;
        // The id comes from the row kind's id. A null list, a null row or a null kind all give 0,
        // so those rows share one id even though hasStableIds is true.
        return (list == null || (detailRow = (DetailRow) list.get(i)) == null || (detailKind = detailRow.kind) == null) ? 0L : detailKind.id;
    }

    @Override
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        Checks.checkNotNullParameter(viewGroup, "parent");
        // Reuses the recycled view only if it is a FavoriteItemView; any other view, or none,
        // causes a new one to be made.
        FavoriteItemView favoriteItemView = view instanceof FavoriteItemView ? (FavoriteItemView) view : null;
        if (favoriteItemView == null) {
            favoriteItemView = new FavoriteItemView(viewGroup.getContext());
        }
        List list = this.items;
        // Fails here if items is null, even though getCount would have reported 0.
        Checks.checkNotNull(list);
        DetailRow detailRow = (DetailRow) list.get(i);
        IconTextBinding iconTextBinding = (IconTextBinding) favoriteItemView.binding;
        // Same refresh order as the other bindings: set the model, mark the dirty bit under the
        // lock, notify property 6, invalidate, then execute now so the row is filled before it is
        // returned.
        iconTextBinding.mModel = detailRow;
        synchronized (iconTextBinding) {
            iconTextBinding.dirtyFlags |= 1;
        }
        iconTextBinding.notifyPropertyChanged(6);
        iconTextBinding.invalidateAll();
        favoriteItemView.binding.executePendingBindings();
        IconProvider iconProvider = com.bumptech.glide.GlideHolder.instance().iconProvider();
        // If the icon control names a provider, that provider's monochrome flag is used. Otherwise
        // the default is used.
        if (favoriteItemView.binding.icon.getIconProvider() != null) {
            IconControl iconControl2 = favoriteItemView.binding.icon;
            String providerName = iconControl2.getIconProvider();
            iconProvider.getClass();
            iconControl2.setShowAsMonochrome(IconProvider.isMonochrome(providerName));
        } else {
            IconControl iconControl3 = favoriteItemView.binding.icon;
            iconProvider.getClass();
            iconControl3.setShowAsMonochrome(IconProvider.isMonochromeByDefault());
        }
        return favoriteItemView;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
