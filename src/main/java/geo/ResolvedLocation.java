package geo;

import com.squareup.moshi.Json;

/**
 * An AccuWeather location (/locations/v1/cities/geoposition/search and /locations/v1/{key}): its
 * location key, the key the weather requests are made with, and the place it names. Read with
 * Moshi's reflective adapter; any key may be absent.
 */
public final class ResolvedLocation {
    @Json(name = "Key")
    public String key;

    @Json(name = "LocalizedName")
    public String name;

    @Json(name = "Country")
    public Area country;

    @Json(name = "AdministrativeArea")
    public Area administrativeArea;

    @Json(name = "TimeZone")
    public Zone timeZone;

    @Json(name = "GeoPosition")
    public Position geoPosition;

    public ResolvedLocation() {
    }

    /** A location known only by its key. */
    public ResolvedLocation(String key) {
        this.key = key;
    }

    /** A country or an administrative area: its id (e.g. "GB") and localized name. */
    public static final class Area {
        @Json(name = "ID")
        public String id;

        @Json(name = "LocalizedName")
        public String name;
    }

    /** The location's time zone: IANA name and current offset in hours. */
    public static final class Zone {
        @Json(name = "Name")
        public String name;

        @Json(name = "GmtOffset")
        public Double gmtOffset;
    }

    public static final class Position {
        @Json(name = "Latitude")
        public Double latitude;

        @Json(name = "Longitude")
        public Double longitude;
    }
}
