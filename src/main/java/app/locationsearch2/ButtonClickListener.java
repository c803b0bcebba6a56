/*
 * Sends clicks on settings buttons to a BaseSettingsFragment, picking the action from the kind
 * number fixed at construction. Kind 0 starts a search and kind 1 loads the current location. Any
 * other kind asks for background location permission, but only on Android 10 and later and only
 * when it has not been granted yet. Besides its owner and kind the listener keeps no state, so one
 * class can serve several buttons.
 */
package app.locationsearch2;

import android.content.Context;
import android.os.Build;
import android.view.View;

import app.text2.Checks;

import logs.Logger;

import permissionlaunch.LocationPermissionLauncher;

import permissions.LocationPermissions;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every value other than 0 and 1 falls into the permission
     * branch.
     */
    public final int kind;
    public final BaseSettingsFragment owner;

    public ButtonClickListener(BaseSettingsFragment baseSettingsFragment, int kind) {
        this.kind = kind;
        this.owner = baseSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseSettingsFragment baseSettingsFragment = this.owner;
        switch (this.kind) {
            case 0:
                Logger logger = BaseSettingsFragment.logger;
                // Fails fast if the owning fragment is null, before any fragment method runs.
                Checks.checkParameter(baseSettingsFragment, "this$0");
                baseSettingsFragment.onSearchClicked();
                break;
            case 1:
                Logger logger2 = BaseSettingsFragment.logger;
                Checks.checkParameter(baseSettingsFragment, "this$0");
                baseSettingsFragment.loadCurrentLocation();
                break;
            default:
                Logger logger3 = BaseSettingsFragment.logger;
                Checks.checkParameter(baseSettingsFragment, "this$0");
                // The context comes from the clicked view and is used only for the permission
                // check.
                Context context = view.getContext();
                // Background location needs its own request from Android 10 on.
                if (Build.VERSION.SDK_INT >= 29) {
                    Checks.checkNotNull(context);
                    // When permission is already granted nothing happens, so repeated clicks do
                    // not show repeated prompts.
                    if (!LocationPermissions.isBackgroundPermissionGranted(context)) {
                        LocationPermissionLauncher permissionLauncher = baseSettingsFragment.locationPermissionLauncher;
                        // The launcher is a field set later; a click before it is assigned throws
                        // through throwUninitializedProperty instead of doing nothing.
                        if (permissionLauncher == null) {
                            Checks.throwUninitializedProperty("locationPermissionLauncher");
                            throw null;
                        }
                        permissionLauncher.requestBackgroundLocation();
                    }
                }
                break;
        }
    }
}
