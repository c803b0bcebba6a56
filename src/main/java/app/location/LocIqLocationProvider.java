/*
 * Location provider named "LocIQ" with a 60-second timeout. fetchLocation and geocode each pass a
 * new coroutine object, built from this provider, the input and the language, to withContext on
 * the IO dispatcher, so the caller's continuation suspends while the lookup runs off the calling
 * thread. Both history fetches return null at once.
 */
package app.location;

import app.analytics.GeoPoint;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import app.geocode.LocationProvider;
import location.LocationResult;

public final class LocIqLocationProvider extends LocationProvider {

    @Override
    public final String getProviderName() {
        return "LocIQ";
    }

    @Override
    public final long getTimeoutMs() {
        return 60000L;
    }

    @Override
    public final Object fetchHistory(LocationResult result, Continuation continuation2) {
        // Returning null from a suspend function ends the call at once with a null result.
        return null;
    }

    @Override
    public final Object fetchPlaceHistory(LocationResult result, Continuation continuation2) {
        return null;
    }

    @Override
    public final Object fetchLocation(GeoPoint location, String language, Continuation continuation2) {
        return BuildersKt.withContext(Dispatchers.getIO(), new LocationIQProvider(this, location, language, null), continuation2);
    }

    @Override
    public final Object geocode(String query, String language, Continuation continuation2) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GeocodeCoroutine(this, query, language, null), continuation2);
    }

}
