// Stand-in for Google Places' PlacesClient (the Places SDK is not served here). No instance is
// ever made: Places.createClient reports the service as unavailable.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
