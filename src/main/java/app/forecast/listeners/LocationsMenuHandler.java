/*
 * Handles two callbacks for LocationsFragment: the result of a location search and toolbar menu
 * clicks. An AlreadyExists or Success result launches DataRefreshCoroutine in the fragment's
 * lifecycle scope, so the refresh ends with that lifecycle. Any other result changes nothing.
 * Delete launches DeleteFavoritesCoroutine in the favorites adapter's scope, while done and
 * edit-mode both toggle edit mode.
 */
package app.forecast.listeners;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;

import app.search.AlreadyExists;
import app.search.Failed;
import app.search.SearchResult;
import app.search.Success;

import app.text2.Checks;

import com.torraria.forecast.R;
import com.torraria.forecast.adapters.FavoritesPanelAdapter;
import com.torraria.forecast.main.LocationsFragment;

import kotlinx.coroutines.android.HandlerDispatcher;

import favorites.DeleteFavoritesCoroutine;

import helpers.Coroutines;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class LocationsMenuHandler implements ActivityResultCallback, OnMenuItemClickListener {
    public final LocationsFragment fragment;

    public LocationsMenuHandler(LocationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        SearchResult searchResult = (SearchResult) obj;
        LocationsFragment fragment = this.fragment;
        Checks.checkNotNullParameter(fragment, "this$0");
        // An existing match and a newly saved location lead to the same refresh, and the result
        // object is handed to the coroutine.
        if ((searchResult instanceof AlreadyExists) || (searchResult instanceof Success)) {
            Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, 0, new DataRefreshCoroutine(searchResult, fragment, null), 3);
        } else {
            boolean failed = searchResult instanceof Failed;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        LocationsFragment fragment = this.fragment;
        Checks.checkNotNullParameter(fragment, "this$0");
        int itemId = menuItem.getItemId();
        // Returning false for unknown ids leaves the click unconsumed; true marks it handled.
        if (itemId != R.id.action_delete) {
            if (itemId != R.id.action_done && itemId != R.id.action_editmode) {
                return false;
            }
            fragment.toggleEditMode();
            return true;
        }
        FavoritesPanelAdapter favoritesPanelAdapter = fragment.mFavoritesAdapter;
        if (favoritesPanelAdapter != null) {
            // The immediate main dispatcher starts the deletion without an extra post when the
            // caller is already on the main thread.
            Coroutines.launch(favoritesPanelAdapter.getCoroutineScope(), ((HandlerDispatcher) MainDispatcherLoader.dispatcher).getImmediate(), 0, new DeleteFavoritesCoroutine(favoritesPanelAdapter, null), 2);
            return true;
        }
        // Reached only when the adapter was never assigned. The throw after the helper keeps the
        // method from returning normally.
        Checks.throwUninitializedPropertyAccessException("mFavoritesAdapter");
        throw null;
    }
}
