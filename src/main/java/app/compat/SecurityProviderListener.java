/*
 * Reacts to the result of installing the security provider through Google Play services: success
 * needs no action, and a failure the user can resolve raises a system error notification.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

public final class SecurityProviderListener implements ProviderInstaller.ProviderInstallListener {
    public final Context context;

    public SecurityProviderListener(Context context) {
        this.context = context;
    }

    public final void onProviderInstalled() {}

    public final void onProviderInstallFailed(final int errorCode, final Intent intent) {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Errors Google Play services does not mark as user-resolvable are dropped without any
        // notification.
        if (googleApiAvailability.isUserResolvableError(errorCode)) {
            // The application context is used because it outlives any activity the listener may
            // have been given.
            googleApiAvailability.showErrorNotification(this.context.getApplicationContext(), errorCode);
        }
    }
}
