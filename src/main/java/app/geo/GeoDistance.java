package app.geo;

import android.location.Location;

/**
 * Distances between coordinates.
 */
public final class GeoDistance {
    private GeoDistance() {
    }

    /**
     * The distance in metres between two points given in degrees, measured on the WGS84 ellipsoid.
     */
    public static double metersBetween(double latitude1, double longitude1, double latitude2,
            double longitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }
}
