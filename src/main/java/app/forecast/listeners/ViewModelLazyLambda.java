/*
 * Lazy factory for ViewModel delegates, where kind picks what invoke produces. Kinds 1, 3, 5 and 8
 * return WeatherNowViewModel, and kind 7 returns the NavController back-stack entry of the
 * two-pane graph. Every other kind returns the owner's ViewModelStore. Both helpers switch on kind
 * again, but each of their branches does the same work. The owner Lazy is resolved on every call,
 * so nothing is fetched until invoke runs.
 */
package app.forecast.listeners;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.navigation.NavController;

import androidx.lifecycle.ViewModelProvider;

import app.weather.WeatherNowViewModel;

import com.torraria.forecast.R;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import helpers.Coroutines;

import kotlin.jvm.internal.Lambda;

public final class ViewModelLazyLambda extends Lambda implements Function0 {
    /**
     * Chosen at construction and never changed; it decides the branch taken in invoke.
     */
    public final int kind;
    /**
     * Resolved as a ViewModelStoreOwner by the ViewModel kinds and as a NavController by kind 7,
     * so its value must match the kind chosen.
     */
    public final Lazy owner;

    public ViewModelLazyLambda(int kind, Lazy owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Every kind fetches WeatherNowViewModel through a ViewModelProvider of the owner, so all
     * branches behave the same.
     */
    public final ViewModel viewModel() {
        int kind = this.kind;
        Lazy lazy = this.owner;
        switch (kind) {
            case 1: {
                // Creating a new ViewModelProvider on each call still returns the same ViewModel,
                // because get reuses the instance already held in the owner's store.
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) lazy.getValue();
                return new ViewModelProvider(storeOwner).get(WeatherNowViewModel.class);
            }
            case 3: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) lazy.getValue();
                return new ViewModelProvider(storeOwner).get(WeatherNowViewModel.class);
            }
            case 5: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) lazy.getValue();
                return new ViewModelProvider(storeOwner).get(WeatherNowViewModel.class);
            }
            default: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) lazy.getValue();
                return new ViewModelProvider(storeOwner).get(WeatherNowViewModel.class);
            }
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return viewModelStore();
            case 1:
                return viewModel();
            case 2:
                return viewModelStore();
            case 3:
                return viewModel();
            case 4:
                return viewModelStore();
            case 5:
                return viewModel();
            case 6:
                return viewModelStore();
            case 7:
                // Kind 7 casts the owner directly to NavController. getBackStackEntry throws if
                // the two-pane graph is not on the back stack.
                return ((NavController) this.owner.getValue()).getBackStackEntry(R.id.two_pane_nav_graph);
            case 8:
                return viewModel();
            case 9:
                return viewModelStore();
            default:
                return viewModelStore();
        }
    }

    public final ViewModelStore viewModelStore() {
        int kind = this.kind;
        Lazy lazy = this.owner;
        switch (kind) {
            case 0:
                // Coroutines.ownerOf resolves the Lazy into a ViewModelStoreOwner, and that
                // owner's store is returned.
                return Coroutines.ownerOf(lazy).getViewModelStore();
            case 2:
                return Coroutines.ownerOf(lazy).getViewModelStore();
            case 4:
                return Coroutines.ownerOf(lazy).getViewModelStore();
            case 6:
                return Coroutines.ownerOf(lazy).getViewModelStore();
            case 9:
                return Coroutines.ownerOf(lazy).getViewModelStore();
            default:
                return Coroutines.ownerOf(lazy).getViewModelStore();
        }
    }
}
