/*
 * Sends a row click on to the adapter's click listener with the position given at construction.
 * The listener is read when the click happens, and the click is dropped if it is null. The
 * listener must be a HourlyItemClickHandler for the cast to hold.
 */
package app.forecast.ui;

import android.view.View;

import app.forecast.listeners.HourlyItemClickHandler;
import app.listeners.OnItemClickListener;

import app.text2.Checks;

public final class ItemClickListener implements View.OnClickListener {
    public final HourlyAdapter adapter;
    public final int position;

    public ItemClickListener(HourlyAdapter hourlyAdapter, int i) {
        this.adapter = hourlyAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        HourlyAdapter hourlyAdapter = this.adapter;
        Checks.checkNotNullParameter(hourlyAdapter, "this$0");

        OnItemClickListener listener = hourlyAdapter.clickListener;
        if (listener != null) {
            // The clicked view must not be null before it is handed on with the position.
            Checks.checkNotNull(v);
            ((HourlyItemClickHandler) listener).onItemClick(v, this.position);
        }
    }
}
