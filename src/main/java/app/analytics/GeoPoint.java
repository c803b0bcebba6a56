/*
 * Mutable pair of latitude and longitude with value equality. equals, hashCode and toString read
 * only the two doubles, and the Location constructor copies them from an Android Location.
 */
package app.analytics;

import android.location.Location;

import java.util.Locale;

import app.text2.Checks;
import app.weather.accuweather.WeatherUtils;

public final class GeoPoint {
    public double latitude;
    public double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !Checks.areEqual(GeoPoint.class, other.getClass())) {
            return false;
        }
        GeoPoint geoPoint = (GeoPoint) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps equals
        // consistent with the bit-based hashCode below.
        if (Double.compare(geoPoint.latitude, this.latitude) != 0 || Double.compare(geoPoint.longitude, this.longitude) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.latitude);
        int i = (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
        long doubleToLongBits2 = Double.doubleToLongBits(this.longitude);
        // The fields are public and mutable, so changing one after the point is used as a hash set
        // entry or map key changes its hash.
        return ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32))) + (i * 31);
    }

    @Override
    public final String toString() {
        Locale locale = Locale.ROOT;
        Object[] objArr = {String.valueOf(this.latitude), String.valueOf(this.longitude)};
        return WeatherUtils.formatLocalized(objArr, objArr.length, locale, "%s,%s", "format(...)");
    }

    public GeoPoint(Location location) {
        Checks.checkNotNullParameter(location, "location");
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }
}
