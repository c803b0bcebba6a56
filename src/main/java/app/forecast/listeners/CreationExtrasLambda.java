/*
 * Supplies CreationExtras lazily for ViewModel creation. invoke, the Function0 entry point, hands
 * off to creationExtras, which resolves the owner held in a Kotlin Lazy and asks it for its
 * default extras. The kind field picks a switch branch in both methods, yet every branch runs the
 * same steps, so the result depends only on the owner. The Lazy is resolved on each call rather
 * than at construction, so the owner need not exist until the extras are first requested.
 */
package app.forecast.listeners;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.CreationExtras.Empty;

import kotlin.jvm.functions.Function0;

import helpers.Coroutines;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasLambda extends Lambda implements Function0 {
    /**
     * Branch selector set once by the constructor. Any int is accepted: values outside 0 to 4 fall
     * to the default branch, which behaves the same as the others.
     */
    public final int kind;
    /**
     * Kotlin Lazy wrapping the owner. It is read through Coroutines.ownerOf on every call, and
     * this class keeps no copy of the result.
     */
    public final Lazy owner;

    public CreationExtrasLambda(Lazy owner, int kind) {
        // Arity 0 tells the Kotlin Lambda base that this function takes no arguments, which
        // matches Function0.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * All kinds behave the same. An owner that provides a default factory supplies its default
     * extras; any other owner gets Empty.
     */
    public final CreationExtras creationExtras() {
        int kind = this.kind;
        Empty empty = Empty.INSTANCE;
        Lazy lazy = this.owner;
        switch (kind) {
            case 0:
                ViewModelStoreOwner storeOwner = Coroutines.ownerOf(lazy);
                // The instanceof test turns an owner without a default factory into null. That
                // null routes it to the Empty fallback below instead of causing a
                // ClassCastException.
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : empty;
            case 1:
                ViewModelStoreOwner storeOwner2 = Coroutines.ownerOf(lazy);
                HasDefaultViewModelProviderFactory factoryOwner2 = storeOwner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner2 : null;
                return factoryOwner2 != null ? factoryOwner2.getDefaultViewModelCreationExtras() : empty;
            case 2:
                ViewModelStoreOwner storeOwner3 = Coroutines.ownerOf(lazy);
                HasDefaultViewModelProviderFactory factoryOwner3 = storeOwner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner3 : null;
                return factoryOwner3 != null ? factoryOwner3.getDefaultViewModelCreationExtras() : empty;
            case 3:
                ViewModelStoreOwner storeOwner4 = Coroutines.ownerOf(lazy);
                HasDefaultViewModelProviderFactory factoryOwner4 = storeOwner4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner4 : null;
                return factoryOwner4 != null ? factoryOwner4.getDefaultViewModelCreationExtras() : empty;
            case 4:
                ViewModelStoreOwner storeOwner5 = Coroutines.ownerOf(lazy);
                HasDefaultViewModelProviderFactory factoryOwner5 = storeOwner5 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner5 : null;
                return factoryOwner5 != null ? factoryOwner5.getDefaultViewModelCreationExtras() : empty;
            default:
                ViewModelStoreOwner storeOwner6 = Coroutines.ownerOf(lazy);
                HasDefaultViewModelProviderFactory factoryOwner6 = storeOwner6 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner6 : null;
                return factoryOwner6 != null ? factoryOwner6.getDefaultViewModelCreationExtras() : empty;
        }
    }

    /**
     * Returns the extras as Object to satisfy the erased Function0 signature; each kind makes the
     * same creationExtras call.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return creationExtras();
            case 1:
                return creationExtras();
            case 2:
                return creationExtras();
            case 3:
                return creationExtras();
            case 4:
                return creationExtras();
            default:
                return creationExtras();
        }
    }
}
