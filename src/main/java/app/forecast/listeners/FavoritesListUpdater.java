/*
 * Takes each list of location panel models, removes a leading GPS entry, and submits the remaining
 * items to the favorites adapter. The first item counts as the GPS entry only when its source code
 * is -1. The submission runs in a coroutine launched on the adapter's own scope, so this block
 * returns before the adapter holds the new items.
 */
package app.forecast.listeners;

import app.forecast.ui.SubmitItemsTask;
import app.text2.Checks;
import app.weather.view.LocationPanelUiModel;
import kotlin.collections.CollectionsKt;
import com.torraria.forecast.adapters.FavoritesPanelAdapter;
import com.torraria.forecast.main.LocationsFragment;
import com.torraria.shared_resources.weatherdata.model.LocationType;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import location.ResultUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;

import java.util.List;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FavoritesListUpdater extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final LocationsFragment fragment;
    /**
     * Holds the list set by create, which invokeSuspend reads as a list of panel models.
     */
    public Object items;

    public FavoritesListUpdater(final LocationsFragment fragment, final Continuation continuation2) {
        super(2, continuation2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(final Object o1, final Object o2) {
        final FavoritesListUpdater favoritesListUpdater = (FavoritesListUpdater)this.create((List)o1, (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        favoritesListUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(final Object o) {
        ResultUtils.throwOnFailure(o);
        List<LocationPanelUiModel> items = (List<LocationPanelUiModel>)this.items;
        // firstOrNull returns null for an empty list, so an empty list skips the trimming and is
        // still submitted as it is.
        LocationPanelUiModel locationPanelUiModel = (LocationPanelUiModel)CollectionsKt.firstOrNull((List)items);
        if (locationPanelUiModel != null) {
            final int sourceCode = locationPanelUiModel.getSourceCode();
            final LocationType gps = LocationType.GPS;
            // the GPS entry is the only one with source code -1
            if (sourceCode != -1) {
                // Clearing the candidate here means the next check leaves the list untouched when
                // the first item is not the GPS entry.
                locationPanelUiModel = null;
            }
        }
        if (locationPanelUiModel != null) {
            // subList gives a view backed by the original list. For example, [gps, a, b] becomes
            // [a, b], and a list holding only the GPS entry becomes empty.
            items = items.subList(1, items.size());
        }
        final FavoritesPanelAdapter adapter = this.fragment.mFavoritesAdapter;
        if (adapter != null) {
            Checks.checkNotNullParameter(items, "items");
            // Launches with an empty extra context and default start, so the submit task is
            // scheduled on the adapter's scope rather than run inline.
            BuildersKt.launch(adapter.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitItemsTask(adapter, items, null));
            return Unit.INSTANCE;
        }
        // Reached only when the favorites adapter field is unset, and the throw null that follows
        // makes this path always end with an exception.
        Checks.throwNotInitialized("mFavoritesAdapter");
        throw null;
    }

    @Override
    public Continuation create(final Object items, final Continuation continuation2) {
        final FavoritesListUpdater favoritesListUpdater = new FavoritesListUpdater(this.fragment, continuation2);
        favoritesListUpdater.items = items;
        return favoritesListUpdater;
    }
}
