package app.listeners;

import android.view.View;

/** Told when a list row is tapped; item is the row's data. */
public interface AdapterListener {
    void onItemClick(View view, Object item);
}
