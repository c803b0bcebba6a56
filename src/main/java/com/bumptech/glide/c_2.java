package com.bumptech.glide;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * R8-merged static holder of the app (not Glide). Its members are written back as the callers
 * that use them are brought back; a caller that only imports it needs nothing more.
 *
 * <p>The profile members serve util.AddressMapper.installBaselineProfile (a copy of
 * androidx.profileinstaller's ProfileInstaller.writeProfile). The app does not transcode baseline
 * profiles: reading one ends in IllegalStateException, which that copy reports as result 8
 * (parse error) and then writes nothing.
 */
public final class c_2 {
    /** Magic bytes of a baseline profile (.prof): "pro" and a zero byte. */
    public static final byte[] f = {'p', 'r', 'o', '\0'};

    /** Magic bytes of a profile metadata file (.profm): "prm" and a zero byte. */
    public static final byte[] g = {'p', 'r', 'm', '\0'};

    private c_2() {
    }

    /** ProfileTranscoder.readProfile: not supported here. */
    public static c2.c_2[] b0(InputStream in, byte[] version, String apkName) {
        throw new IllegalStateException("Baseline profile transcoding is not supported");
    }

    /** ProfileTranscoder.readMeta: not supported here. */
    public static c2.c_2[] Y(InputStream in, byte[] metadataVersion, byte[] desiredVersion, c2.c_2[] profile) {
        throw new IllegalStateException("Baseline profile transcoding is not supported");
    }

    /** ProfileTranscoder.transcodeAndWriteBody: writes nothing and reports failure. */
    public static boolean m0(OutputStream out, byte[] desiredVersion, c2.c_2[] profile) {
        return false;
    }

    /**
     * A WeatherAPI.com search result (app.weather.location.WeatherApiLocationSearch) as a location: named
     * "name, region" (the country when the region is blank), at the result's coordinates, with
     * WeatherAPI's own "id:N" query. The country name stands in for the country code, which the
     * search does not give; locale is the language the search was made in.
     */
    public static location.LocationResult o(com.torraria.weather_api.weatherapi.location.LocationItem item, String locale) {
        location.LocationResult result = new location.LocationResult();
        String area = item.getRegion() != null && !item.getRegion().isBlank() ? item.getRegion() : item.getCountry();
        result.name = area != null && !area.isBlank() ? item.getName() + ", " + area : item.getName();
        result.query = "id:" + item.getId();
        result.latitude = item.getLat();
        result.longitude = item.getLon();
        result.countryCode = item.getCountry();
        result.timeZoneId = null;
        result.source = "weatherapi";
        result.setLocale(locale);
        return result;
    }
}
