// Stand-in for Google Places' Places entry point (the Places SDK is not served here). The Places
// service is not available in this build: it is never initialized and gives no client.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private Places() {
    }

    public static boolean isInitialized() {
        return false;
    }

    public static PlacesClient createClient(Context context) {
        throw new IllegalStateException("Google Places is not available in this build");
    }
}
