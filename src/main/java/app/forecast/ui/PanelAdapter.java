/*
 * Base for location panel adapters. Subclasses supply the panel model at a position and look up a
 * model's position. When a bind carries payload 0, the card is refreshed in place instead of being
 * fully rebound. refreshPanel runs the work in the card's coroutine scope. It loads in the
 * background when the model has alerts, and otherwise resets the card on the main thread.
 */
package app.forecast.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.listeners.AdapterListener;
import app.weather.view.LocationPanelCard;
import app.weather.view.LocationPanelUiModel;
import app.weather.view.BackgroundLoader;
import app.weather.view.PanelResetTask;

import java.util.List;

import app.text2.Checks;

public abstract class PanelAdapter extends RecyclerView.Adapter {
    public AdapterListener listener;

    /**
     * Returns the panel model shown at an adapter position; used for payload-only rebinds.
     */
    public abstract LocationPanelUiModel getPanelItem(int i);

    public abstract int getPositionOf(LocationPanelUiModel locationPanelUiModel);

    /** The adapter position of the card of the model; -1 when it has none. */
    public final int positionOf(LocationPanelUiModel locationPanelUiModel) {
        return getPositionOf(locationPanelUiModel);
    }

    /**
     * Chooses between two coroutines in the card's own scope, so they end with that scope. For
     * example, a model with alerts starts a BackgroundLoadTask with the animate flag. A null
     * model, or one with null alerts, starts a PanelResetTask.
     */
    public static void refreshPanel(LocationPanelCard card, LocationPanelUiModel bindingModel, boolean animate) {
        if ((bindingModel != null ? bindingModel.getAlerts() : null) != null) {
            Checks.checkNotNullParameter(bindingModel, "panelView");
            // The launch uses an empty extra context, so the scope's own dispatcher runs the load
            // task.
            BuildersKt.launch(card.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundLoadTask(bindingModel, card, animate, null));
            return;
        }
        // Without panel data the card is reset on the main thread.
        ContextScope coroutineScope = card.coroutineScope;
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The immediate main dispatcher runs the reset right away when already on the main thread,
        // and otherwise posts it.
        BuildersKt.launch(coroutineScope, ((HandlerDispatcher) MainDispatcherLoader.dispatcher).getImmediate(), CoroutineStart.DEFAULT, new PanelResetTask(card, null));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {
        Checks.checkNotNullParameter(holder, "holder");
        Checks.checkNotNullParameter(list, "payloads");
        // Only payload 0 takes the partial path. Any other payload, or none, falls back to the
        // full two-argument bind.
        if (!list.contains(0)) {
            onBindViewHolder(holder, i);
            return;
        }
        View view = holder.itemView;
        // Non-card item views get nothing on a payload-0 bind.
        if (view instanceof LocationPanelCard) {
            LocationPanelUiModel panelItem = getPanelItem(i);
            // The model is read now, but the rebind is posted to the view's queue so it runs after
            // the current layout pass.
            view.post(new PanelRebindTask(this, holder, panelItem, 1));
        }
    }
}
