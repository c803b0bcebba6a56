package location;

import app.analytics.GeoPoint;

import app.geocode.LocationProvider;

import kotlinx.coroutines.BuildersKt;

import clients.ClientHolder;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

import location.LocationResult;

/**
 * Location provider backed by Android's platform services.
 */
public class AndroidLocationProvider extends LocationProvider {
    // Exactly one of these two returns true, depending on whether this provider is a ClientHolder.
    @Override
    public boolean usesPlatform() { return !(this instanceof ClientHolder); }
    @Override
    public boolean usesClient() { return this instanceof ClientHolder; }

    @Override
    public String getProviderName() {
        // Name this provider reports; GooglePlacesProvider reports "google" instead.
        return "android";
    }

    /**
     * Resolves the given location on the IO dispatcher.
     */
    @Override
    public final /* suspend */ Object resolveLocation(LocationResult request, Continuation $completion) {
        // Resolution runs on the IO dispatcher, so blocking geocoder work stays off the caller's
        // thread while the caller suspends.
        return BuildersKt.withContext(Dispatchers.getIO(),
                new AndroidResolveLocationSuspend(request, null), $completion);
    }

    /**
     * Looks for locations that match an address query.
     * @param address freeform address query
     * @param region region the query is made for
     * @return Collection of matching LocationResults
     */
    @Override
    public final /* suspend */ Object autocomplete(String address, String region, Continuation $completion) {
        // Same IO dispatch as resolveLocation; address and region are handed to the worker
        // unchanged.
        return BuildersKt.withContext(Dispatchers.getIO(),
                new AndroidAutocompleteSuspend(address, region, null), $completion);
    }

    /**
     * Returns a location based on the provided GeoPoint. 
     * @param geoPoint GeoPoint containing latitude and longitude
     * @return LocationResult containing reverse geocoded information.
     */
    @Override
    public Object reverseGeocode(GeoPoint geoPoint, String localeLanguageCode, Continuation $completion) {
        // The locale language code travels with the point to the IO-dispatched reverse lookup.
        return BuildersKt.withContext(Dispatchers.getIO(), new AndroidReverseGeocodeSuspend(geoPoint, localeLanguageCode, null), $completion);
    }

    @Override
    public Object fetchPlace(LocationResult locationResult, Continuation $completion) {
        return null;
    }
}
