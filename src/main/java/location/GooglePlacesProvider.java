package location;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

import app.analytics.GeoPoint;

import app.geocode.LocationProvider;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

import kotlin.collections.CollectionsKt;

import location.LocationResult;

/**
 * Location provider backed by the Google Places API.
 */
public final class GooglePlacesProvider extends LocationProvider {
    /**
     * Fields requested on every place-details fetch: address components, address, coordinates,
     * name and types. Data outside this list is not asked for.
     */
    public static final List placeFields = CollectionsKt.listOf(new Place.Field[]{Place.Field.ADDRESS_COMPONENTS, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME, Place.Field.TYPES});

    /**
     * Shared by autocomplete and fetchPlace; null until the first autocomplete creates it.
     */
    public AutocompleteSessionToken sessionToken;

    @Override
    public final String getProviderName() {
        return "google";
    }

    /**
     * Fetches the details of the Place whose ID the request holds.
     * @param request containing the Place ID of the Place to resolve
     * @return resolved details of this Place
     * @throws WeatherException for network or query errors
     */
    @Override
    public final /* suspend */ Object fetchPlace(LocationResult request, Continuation $completion) {
        return BuildersKt.withContext(Dispatchers.getIO(),
                new FetchPlaceSuspend(request, this, null), $completion);
    }

    @Override
    public final Object resolveLocation(LocationResult locationResult, Continuation continuation) {
        // Every lookup here runs on the IO dispatcher, keeping Places and geocoding calls off the
        // caller's thread.
        return BuildersKt.withContext(Dispatchers.getIO(), new GoogleResolveLocationSuspend(locationResult, null), continuation);
    }

    @Override
    public final Object autocomplete(String str, String str2, Continuation continuation) {
        // The provider itself is passed so the worker can read and set sessionToken.
        return BuildersKt.withContext(Dispatchers.getIO(), new AutocompleteSuspend(this, str, str2, null), continuation);
    }

    @Override
    public final Object reverseGeocode(GeoPoint geoPoint, String str, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GoogleReverseGeocodeSuspend(geoPoint, str, null), continuation);
    }
}
