/*
 * Runs one of two list layouts, fixed by which constructor built it. Mode 0 shows LocationResult
 * items using location_query_view holders. Mode 1 shows AppEntry items using app_item_layout
 * holders. The same mode value drives both view creation and binding. So every holder a mode-0
 * adapter gets is a LocationQueryViewHolder, and in mode 1 an AppListViewHolder. Each bind gives
 * the row a ClickAction carrying the item.
 */
package app.forecast.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ClickAction;
import app.listeners.AdapterListener;
import location.LocationResult;
import app.location.binding.LocationQueryBinding;
import app.ui.binding.WeatherIconBindingBase;
import app.widget.AppListViewHolder;
import app.widget.AppEntry;
import app.ui.binding.WeatherIconBindingImpl;

import com.torraria.forecast.R;

import app.text2.Checks;

import ui.adapter.ItemDiffCallback;

public final class LocationQueryAdapter extends ListAdapter {
    /**
     * Kept for outside use; neither bind path here reads it directly.
     */
    public AdapterListener listener;
    // 0 shows location query results, 1 shows app entries.
    public final int mode;

    /**
     * Makes a mode-0 adapter that uses its own new ItemDiffCallback(0).
     */
    public LocationQueryAdapter() {
        super(new ItemDiffCallback(0));
        mode = 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any mode other than 0 takes the default branch, so only 0 and 1 are used.
        switch (mode) {
            case 0: {
                LocationQueryViewHolder locationQueryViewHolder = (LocationQueryViewHolder) holder;
                Checks.checkNotNullParameter(locationQueryViewHolder, "holder");

                Object item = getItem(position);
                Checks.checkNotNullExpressionValue(item, "getItem(...)");
                LocationResult locationResult = (LocationResult) item;

                LocationQueryBinding locationQueryBinding = locationQueryViewHolder.binding;
                // A new ClickAction is made on every bind. It is given the holder's adapter and
                // this result, so a recycled row never reports the item it showed before.
                locationQueryBinding.getRoot().setOnClickListener(new ClickAction(2, locationQueryViewHolder.adapter, locationResult));

                locationQueryBinding.setLocationResult(locationResult);

                // Binds at once so the row shows the result before it is laid out.
                locationQueryBinding.executePendingBindings();
                return;
            }
            default: {
                AppListViewHolder appListViewHolder = (AppListViewHolder) holder;
                Checks.checkNotNullParameter(appListViewHolder, "holder");

                Object item = getItem(position);
                Checks.checkNotNullExpressionValue(item, "getItem(...)");
                AppEntry appEntry = (AppEntry) item;

                androidx.databinding.ViewDataBinding appListBinding = appListViewHolder.appListBinding;
                // The holder's binding must be a WeatherIconBindingImpl for this cast, which the
                // default inflate path below is expected to produce.
                WeatherIconBindingImpl weatherIconBindingImpl = (WeatherIconBindingImpl) appListBinding;

                weatherIconBindingImpl.mModel = appEntry;

                synchronized (weatherIconBindingImpl) {
                    weatherIconBindingImpl.mDirtyFlags |= 1;
                }
                // Notifies property 2 here, where other adapters here use 6, then schedules a
                // rebind instead of executing now as the mode-0 path does.
                weatherIconBindingImpl.notifyPropertyChanged(2);
                weatherIconBindingImpl.requestRebind();


                // This path passes the holder's listener to the ClickAction, not the adapter,
                // together with the entry.
                appListViewHolder.itemView.setOnClickListener(new ClickAction(7, appListViewHolder.listener, appEntry));
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                Checks.checkNotNullParameter(parent, "parent");
                LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(parent.getContext());
                int i2 = LocationQueryBinding.layoutId;


                LocationQueryBinding binding =
                        (LocationQueryBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflaterFrom2,
                                R.layout.location_query_view, null, false, null);

                // Inflated without a parent, so full-width (-1), wrap-content (-2) RecyclerView
                // params are set by hand.
                binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, -2));

                return new LocationQueryViewHolder(this, binding);
            }
            default: {
                Checks.checkNotNullParameter(parent, "parent");
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
                int i = WeatherIconBindingBase.layoutId;


                androidx.databinding.ViewDataBinding binding = (WeatherIconBindingBase) androidx.databinding.DataBindingUtil.inflate(
                        layoutInflaterFrom, R.layout.app_item_layout, parent, false, null);

                Checks.checkNotNullExpressionValue(binding, "inflate(...)");

                View rootView = binding.getRoot();

                Checks.checkNotNullExpressionValue(rootView, "getRoot(...)");

                // Only the root view is handed on, and the holder is also given this adapter.
                return new AppListViewHolder(this, rootView);
            }
        }
    }

    /**
     * Makes a mode-1 adapter that diffs with the callback supplied by the caller.
     */
    public LocationQueryAdapter(ItemDiffCallback itemDiffCallback) {
        super(itemDiffCallback);
        mode = 1;
    }
}
