/*
 * Updates the toolbar while the locations fragment is in selection mode. The title becomes the
 * number of given items, and the delete action is shown only when at least one item is given.
 * Outside selection mode nothing changes. The item list comes from the constructor and create
 * passes the same reference on.
 */
package app.forecast.listeners;

import android.view.MenuItem;

import com.torraria.forecast.R;
import com.torraria.forecast.main.LocationsFragment;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import location.ResultUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

public final class LocationsTitleUpdater extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final LocationsFragment fragment;
    /**
     * The items passed in at construction; only their count and emptiness are used.
     */
    public final ArrayList items;

    public LocationsTitleUpdater(final LocationsFragment fragment, final ArrayList items, final Continuation continuation2) {
        super(2, continuation2);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public Object invoke(final Object o1, final Object o2) {
        final LocationsTitleUpdater locationsTitleUpdater = (LocationsTitleUpdater)this.create((CoroutineScope)o1, (Continuation)o2);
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
            // For example, three items give the title "3", while an empty list gives an empty
            // title instead of "0".
            fragment.getToolbar().setTitle((CharSequence)(items.isEmpty() ? "" : String.valueOf(items.size())));
            final MenuItem item = fragment.getToolbar().getMenu().findItem(R.id.action_delete);
            // findItem returns null when the menu has no such entry, and in that case the
            // visibility step is skipped.
            if (item != null) {
                item.setVisible(!items.isEmpty());
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(final Object o, final Continuation continuation2) {
        // The same list reference goes to the new instance, so later changes to that list are seen
        // when the title is computed.
        return new LocationsTitleUpdater(this.fragment, this.items, continuation2);
    }
}
