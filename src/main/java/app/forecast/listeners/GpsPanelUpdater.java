/*
 * Pushes each GPS panel model into the GPS panel adapter and tells the list only when the model
 * really changes. The adapter keeps the current model in panelModel. Every notification sent here
 * covers the two positions starting at 0, so the GPS section spans those two rows.
 */
package app.forecast.listeners;

import app.forecast.ui.GpsPanelAdapter;
import app.text2.Checks;
import app.weather.view.LocationPanelUiModel;
import com.torraria.forecast.main.LocationsFragment;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import location.ResultUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class GpsPanelUpdater extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final LocationsFragment fragment;
    /**
     * Holds the panel model set by create, and it may be null, which means there is no GPS panel.
     */
    public Object value;

    public GpsPanelUpdater(final LocationsFragment fragment, final Continuation continuation2) {
        super(2, continuation2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(final Object o, final Object o1) {
        final GpsPanelUpdater gpsPanelUpdater = (GpsPanelUpdater)this.create((LocationPanelUiModel)o, (Continuation)o1);
        final Unit unit = Unit.INSTANCE;
        gpsPanelUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(final Object o) {
        ResultUtils.throwOnFailure(o);
        final LocationPanelUiModel locationPanelUiModel = (LocationPanelUiModel)this.value;
        final GpsPanelAdapter adapter = this.fragment.mGPSPanelAdapter;
        if (adapter != null) {
            // When the models are equal, everything is skipped, including the stored reference, so
            // a repeat emission causes no redraw.
            if (!Checks.areEqual(adapter.panelModel, locationPanelUiModel)) {
                final LocationPanelUiModel previous = adapter.panelModel;
                adapter.panelModel = locationPanelUiModel;
                // The new model is stored before notifying, so bound views read the new model. For
                // example, null to a model inserts rows 0 and 1, a model to null removes them, and
                // one model to a different one changes them.
                if (previous == null && locationPanelUiModel != null) {
                    adapter.notifyItemRangeInserted(0, 2);
                }
                else if (previous != null && locationPanelUiModel == null) {
                    adapter.notifyItemRangeRemoved(0, 2);
                }
                else {
                    adapter.notifyItemRangeChanged(0, 2);
                }
            }
            return Unit.INSTANCE;
        }
        // Reached only when the GPS panel adapter field is unset, and the throw null ensures this
        // path never returns normally.
        Checks.throwNotInitialized("mGPSPanelAdapter");
        throw null;
    }

    @Override
    public Continuation create(final Object value, final Continuation continuation2) {
        final GpsPanelUpdater gpsPanelUpdater = new GpsPanelUpdater(this.fragment, continuation2);
        gpsPanelUpdater.value = value;
        return gpsPanelUpdater;
    }
}
