package location;

import java.util.Objects;

/**
 * A location as a search, geocoder or place lookup gives it, before it is saved. The query is the
 * key the weather provider is asked with; mapping.LocationMapping turns it into a saved location
 * (Location2).
 */
public class LocationResult {
    public String query;
    public String name;
    public double latitude;
    public double longitude;
    public String timeZoneId;
    public String countryCode;
    public String region;
    /** Google Places id, for the place-details lookup. */
    public String placeId;
    /** Locale the lookup was made with. */
    public String locale;
    /** Location provider that found it, e.g. "google" or "LocIQ". */
    public String source;
    /** Weather provider id. */
    public String provider;

    public LocationResult() {
    }

    /** A lookup for a saved location. */
    public LocationResult(Location2 location) {
        this.query = location.query;
        this.name = location.name;
        this.latitude = location.latitude;
        this.longitude = location.longitude;
        this.timeZoneId = location.timeZoneId;
        this.source = location.locSource;
        this.provider = location.source;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocationResult other)) {
            return false;
        }
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0
                && Objects.equals(query, other.query)
                && Objects.equals(name, other.name)
                && Objects.equals(timeZoneId, other.timeZoneId)
                && Objects.equals(countryCode, other.countryCode)
                && Objects.equals(region, other.region)
                && Objects.equals(placeId, other.placeId)
                && Objects.equals(locale, other.locale)
                && Objects.equals(source, other.source)
                && Objects.equals(provider, other.provider);
    }

    @Override
    public int hashCode() {
        return Objects.hash(query, name, latitude, longitude, timeZoneId, countryCode, region, placeId,
                locale, source, provider);
    }

    @Override
    public String toString() {
        return "LocationResult(query=" + query + ", name=" + name + ", latitude=" + latitude
                + ", longitude=" + longitude + ", timeZoneId=" + timeZoneId + ", countryCode="
                + countryCode + ", source=" + source + ", provider=" + provider + ")";
    }
}
