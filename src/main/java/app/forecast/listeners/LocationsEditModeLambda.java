/*
 * Updates the locations screen after a change to the favorites list that a ListChangedArgs
 * describes. In edit mode it marks the order or the top of the list as changed. It shows or hides
 * the add button by favorite count, leaves edit mode when one or no favorite remains, and sets
 * whether the edit menu action is visible. invoke builds a fresh copy through create and runs its
 * body at once.
 */
package app.forecast.listeners;

import android.view.Menu;
import android.view.MenuItem;

import com.torraria.forecast.R;
import com.torraria.forecast.main.LocationsFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import listchanges.ChangeType;
import prefs.AppPreferences;

public final class LocationsEditModeLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LocationsFragment fragment;
    public final listchanges.ListChangedArgs state;

    public LocationsEditModeLambda(listchanges.ListChangedArgs state, LocationsFragment fragment,
            Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MenuItem item;
        ChangeType type = (ChangeType) state.d;
        var deleteEvent = type == ChangeType.REMOVE || type == ChangeType.MOVE;

        // This is computed before edit mode can be exited below; with 0 or 1 favorites it is true,
        // so edit mode ends and the edit action is hidden.
        var uselessList = fragment.mFavoritesAdapter.getDataCount() <= 1;
        // Removals and moves count as a reorder only in edit mode; other change types leave
        // orderChanged as it was.
        if ( fragment.editMode && deleteEvent )
            fragment.orderChanged = true;
        // Unlike orderChanged, this flag is set for any change type, as long as edit mode is on.
        if (fragment.editMode && (state.a == 0 || state.b == 0))
            fragment.topChanged = true;



        // Switch the FAB state depending on how many favorites exist.
        int favoritesCount = fragment.mFavoritesAdapter.getDataCount();
        AppPreferences.getInstance();
        // Threshold of 10: up to 9 favorites show the FAB, 10 or more hide it.
        if (favoritesCount >= 10)
            fragment.binding.fab.hide();
        else
            fragment.binding.fab.show();

        // exit edit mode if at most one favorite is left.
        if (fragment.editMode && uselessList) fragment.exitEditMode();

        // show the edit action only outside edit mode and with more than one favorite
        Menu menu = fragment.getToolbar().getMenu();
        item = menu != null ?
                menu.findItem(R.id.action_editmode) :
                null;
        // A missing toolbar menu or a missing edit item ends the body early with Unit, which skips
        // only the visibility update.
        if (item == null) return Unit.INSTANCE;
        item.setVisible(!fragment.editMode && !uselessList);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LocationsEditModeLambda lambda = (LocationsEditModeLambda)
                create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LocationsEditModeLambda(state, fragment, continuation);
    }
}
