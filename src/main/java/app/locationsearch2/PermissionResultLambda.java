/*
 * Handles the boolean result of a location permission request for a BaseSettingsFragment, as a
 * one-argument Kotlin function. invoke unboxes the argument and passes it to onPermissionResult,
 * which branches on kind. When permission is granted, kind 0 loads the current location and other
 * kinds hide the loading indicator. When it is denied, every kind shows the location-denied
 * message.
 */
package app.locationsearch2;

import android.view.View;
import android.content.Context;

import com.torraria.forecast.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PermissionResultLambda extends Lambda implements Function1 {
    public final int kind;
    public final BaseSettingsFragment owner;

    public PermissionResultLambda(BaseSettingsFragment baseSettingsFragment, int kind) {
        // Arity 1 matches the single boolean argument that Function1 receives.
        super(1);
        this.kind = kind;
        this.owner = baseSettingsFragment;
    }

    public final void onPermissionResult(boolean granted) {
        BaseSettingsFragment baseSettingsFragment = this.owner;
        switch (this.kind) {
            case 0:
                if (granted) {
                    baseSettingsFragment.loadCurrentLocation();
                } else {
                    Context context = baseSettingsFragment.getContext();
                    // getContext is null once the fragment is detached, and the message is then
                    // skipped instead of failing.
                    if (context != null) {
                        baseSettingsFragment.showMessage(app.snackbar.Snackbar.d(context, R.string.error_location_denied, 1), null);
                    }
                }
                return;
            default:
                if (granted) {
                    baseSettingsFragment.getBinding().loadingIndicator.setVisibility(View.GONE);
                } else {
                    Context context2 = baseSettingsFragment.getContext();
                    if (context2 != null) {
                        baseSettingsFragment.showMessage(app.snackbar.Snackbar.d(context2, R.string.error_location_denied, 1), null);
                    }
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The argument is cast to Boolean and auto-unboxed, so a null argument throws
                // NullPointerException here.
                onPermissionResult((Boolean) obj);
                return unit;
            default:
                onPermissionResult((Boolean) obj);
                return unit;
        }
    }
}
