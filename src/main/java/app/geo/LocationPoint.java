package app.geo;

import com.squareup.moshi.Json;

/**
 * Holds the coordinates of a point.
 */
public final class LocationPoint {
    /**
     * The latitude.
     */
    @Json(name = "latitude") private double latitude;

    /**
     * The longitude.
     */
    @Json(name = "longitude") private double longitude;

    /**
     * Sets the latitude.
     *
     * @param latitude The new latitude.
     */
    public void setLatitude(double latitude) {
        // No range check is applied, and the value is serialized under the key latitude as given.
        this.latitude = latitude;
    }

    /**
     * Sets the longitude.
     *
     * @param longitude The new longitude.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
