package app.forecast.listeners;

import android.view.MenuItem;

import com.torraria.forecast.R;
import com.torraria.forecast.main.LocationsFragment;
import continuations.Continuation2;
import core.Unit;
import coroutines.CoroutineScope;
import functions.Lambda2;
import location.ResultUtils;
import suspending.CoroutineBase;

import java.util.ArrayList;

/**
 * Updates the toolbar while locations are being selected and does nothing outside selection mode.
 * The items list is captured at construction and reused by create.
 */
public final class LocationsTitleUpdater extends CoroutineBase implements Lambda2
{
    public final LocationsFragment fragment;
    public final ArrayList items;

    public LocationsTitleUpdater(final LocationsFragment fragment, final ArrayList items, final Continuation2 continuation2) {
        this.fragment = fragment;
        this.items = items;
        super(2, continuation2);
    }

    @Override
    public Object invoke(final Object o1, final Object o2) {
        final LocationsTitleUpdater locationsTitleUpdater = (LocationsTitleUpdater)this.create((CoroutineScope)o1, (Continuation2)o2);
        final Unit unit = Unit.INSTANCE;
        locationsTitleUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(final Object o) {
        ResultUtils.throwOnFailure(o);
        final LocationsFragment fragment = this.fragment;
        if (fragment.selectionMode) {
            final ArrayList items = this.items;
            // The title is the selection count; for example, three selected items give "3". With
            // no selection the title is empty.
            fragment.getToolbar().setTitle((CharSequence)(items.isEmpty() ? "" : String.valueOf(items.size())));
            final MenuItem item = fragment.getToolbar().getMenu().findItem(R.id.action_delete);
            // findItem returns null when the menu has no delete action. Delete is visible only
            // with at least one selection.
            if (item != null) {
                item.setVisible(items.isEmpty() ^ true);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Continuation2 create(final Object o, final Continuation2 continuation2) {
        return new LocationsTitleUpdater(this.fragment, this.items, continuation2);
    }
}
