package app.text2;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

/** Calls of the platform geocoder, as the geocoding code calls them. */
public final class r_2 {
    private r_2() {
    }

    /** Whether the device has a geocoder service. */
    public static boolean y() {
        return Geocoder.isPresent();
    }

    /** Up to max addresses for a place name. */
    @SuppressWarnings("deprecation")
    public static List<Address> t(Geocoder geocoder, String name, int max) throws IOException {
        return geocoder.getFromLocationName(name, max);
    }

    /** Up to max addresses at a coordinate. */
    @SuppressWarnings("deprecation")
    public static List<Address> s(Geocoder geocoder, double latitude, double longitude, int max) throws IOException {
        return geocoder.getFromLocation(latitude, longitude, max);
    }
}
