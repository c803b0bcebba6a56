// Stand-in for the device's platform geocoder (android.location.Geocoder, backed by Google on most devices) in the
// tests: Robolectric's ShadowGeocoder keeps its results per Geocoder, and the app makes a new Geocoder per lookup.
package app.geocode;

import android.location.Address;
import android.location.Geocoder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Answers every Geocoder with the addresses a test set: all of them at a coordinate, by locality for a name. */
@Implements(Geocoder.class)
public class ListGeocoder {
    public static boolean present = true;
    public static List<Address> addresses = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return present;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) throws IOException {
        return new ArrayList<>(addresses.subList(0, Math.min(max, addresses.size())));
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int max) throws IOException {
        List<Address> found = new ArrayList<>();
        for (Address a : addresses) if (name.equalsIgnoreCase(a.getLocality()) && found.size() < max) found.add(a);
        return found;
    }
}
