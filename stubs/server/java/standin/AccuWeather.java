// Stand-in for the public AccuWeather API (dataservice.accuweather.com): location look-ups, current
// conditions, daily and hourly forecasts and alerts, computed by the stand-in's weather model.
package standin;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.Places.Loc;
import standin.Sky.Cond;
import standin.Sky.Day;
import standin.Sky.Wx;

/**
 * /locations/v1/cities/geoposition/search?q=lat,lon, /locations/v1/cities/search and /locations/v1/search
 * ?q=name, /locations/v1/cities/autocomplete?q=, /locations/v1/{key}, /currentconditions/v1/{key},
 * /forecasts/v1/daily/{1,5,10,15}day/{key}, /forecasts/v1/hourly/{1,12,24,72,120}hour/{key},
 * /alerts/v1/{key}. Key "apikey" (API name "accuweather"): missing or unknown gets 401
 * {"Code":"Unauthorized","Message":"Api Authorization failed",...}; /currentconditions/v1 without a
 * location key then gets 404 with a JSON body; an unknown location key 400. Location keys are the
 * gazetteer ids, or "8" + 10 digits of coordinates for other points. metric, details, language.
 */
final class AccuWeather implements Engine.Api {
    @Override
    public List<String> hosts() {
        return List.of("dataservice.accuweather.com", "api.accuweather.com");
    }

    private static final Pattern DAILY = Pattern.compile("/forecasts/v1/daily/(\\d+)day/([^/]+)");
    private static final Pattern HOURLY = Pattern.compile("/forecasts/v1/hourly/(\\d+)hours?/([^/]+)");

    @Override
    public void handle(Req r, Engine s) throws Exception {
        String reference = r.path + (r.rawQuery == null ? "" : "?" + r.rawQuery);
        if (!s.keyOk("accuweather", r.q("apikey"))) {
            r.json(401, Json.obj("Code", "Unauthorized", "Message", "Api Authorization failed", "Reference", reference));
            return;
        }
        String lang = r.lang("language");
        boolean metric = "true".equalsIgnoreCase(r.q("metric"));
        boolean details = "true".equalsIgnoreCase(r.q("details"));
        String p = r.path.endsWith("/") && r.path.length() > 1 ? r.path.substring(0, r.path.length() - 1) : r.path;
        if (p.equals("/locations/v1/cities/geoposition/search")) {
            double[] ll = Places.latLon(r.q("q"));
            if (ll == null) {
                r.json(400, Json.obj("Code", "400", "Message", "Invalid q parameter.", "Reference", reference));
                return;
            }
            r.json(200, location(Places.at(ll[0], ll[1])));
            return;
        }
        if (p.equals("/locations/v1/cities/search") || p.equals("/locations/v1/search") || p.equals("/locations/v1/cities/autocomplete")) {
            List<Object> out = new ArrayList<>();
            boolean auto = p.endsWith("autocomplete");
            for (Places.Place pl : Places.search(r.q("q"), auto ? 10 : 25)) {
                Loc l = Places.of(pl);
                out.add(auto ? Json.obj("Version", 1, "Key", key(l), "Type", "City", "Rank", 10, "LocalizedName", pl.name(),
                        "Country", Json.obj("ID", pl.cc(), "LocalizedName", pl.country()),
                        "AdministrativeArea", Json.obj("ID", pl.region(), "LocalizedName", pl.region())) : location(l));
            }
            r.json(200, out);
            return;
        }
        if (p.equals("/currentconditions/v1")) {
            r.json(404, Json.obj("Code", "ResourceNotFound", "Message", "Api resource not found.", "Reference", reference));
            return;
        }
        Matcher daily = DAILY.matcher(p), hourly = HOURLY.matcher(p);
        String locKey = p.startsWith("/locations/v1/") || p.startsWith("/currentconditions/v1/") || p.startsWith("/alerts/v1/")
                ? p.substring(p.lastIndexOf('/') + 1) : daily.matches() ? daily.group(2) : hourly.matches() ? hourly.group(2) : null;
        if (locKey == null) {
            r.json(404, Json.obj("Code", "ResourceNotFound", "Message", "Api resource not found.", "Reference", reference));
            return;
        }
        Loc loc = byKey(locKey);
        if (loc == null) {
            r.json(400, Json.obj("Code", "400", "Message", "Invalid location key: " + locKey, "Reference", reference));
            return;
        }
        if (p.startsWith("/locations/v1/")) r.json(200, location(loc));
        else if (p.startsWith("/currentconditions/v1/")) r.json(200, Json.arr(current(loc, r.now, lang, details)));
        else if (p.startsWith("/alerts/v1/")) r.json(200, alerts(loc, r.now));
        else if (daily.matches()) r.json(200, daily(loc, r.now, Integer.parseInt(daily.group(1)), lang, metric));
        else r.json(200, hourly(loc, r.now, Integer.parseInt(hourly.group(1)), lang, metric));
    }

    static String key(Loc l) {
        if (l.place() != null && Places.km(l.lat(), l.lon(), l.place().lat(), l.place().lon()) < 1) return String.valueOf(l.place().id());
        return String.format(Locale.ROOT, "8%05d%05d", Math.round((l.lat() + 90) * 100), Math.round((l.lon() + 180) * 100));
    }

    static Loc byKey(String k) {
        try {
            if (k.length() == 11 && k.startsWith("8")) {
                return Places.at(Long.parseLong(k.substring(1, 6)) / 100.0 - 90, Long.parseLong(k.substring(6)) / 100.0 - 180);
            }
            Places.Place p = Places.byId(Long.parseLong(k));
            return p == null ? null : Places.of(p);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, Object> location(Loc l) {
        long now = System.currentTimeMillis() / 1000;
        double off = l.offsetSeconds(now) / 3600.0;
        return Json.obj("Version", 1, "Key", key(l), "Type", "City", "Rank", 10, "LocalizedName", l.name(), "EnglishName", l.name(),
                "PrimaryPostalCode", "", "Region", Json.obj("ID", "", "LocalizedName", "", "EnglishName", ""),
                "Country", Json.obj("ID", l.cc(), "LocalizedName", l.country(), "EnglishName", l.country()),
                "AdministrativeArea", Json.obj("ID", l.region(), "LocalizedName", l.region(), "EnglishName", l.region(), "Level", 1,
                        "LocalizedType", "State", "EnglishType", "State", "CountryID", l.cc()),
                "TimeZone", Json.obj("Code", Sky.fmt(now, l.zone(), "zzz"), "Name", l.zone().getId(), "GmtOffset", off,
                        "IsDaylightSaving", l.zone().getRules().isDaylightSavings(Instant.ofEpochSecond(now)), "NextOffsetChange", null),
                "GeoPosition", Json.obj("Latitude", Json.r(l.lat(), 3), "Longitude", Json.r(l.lon(), 3),
                        "Elevation", both(l.place() != null ? l.place().elevation() : 0, l.place() != null ? l.place().elevation() * 3.28084 : 0, "m", 5, "ft", 0)),
                "IsAlias", false, "SupplementalAdminAreas", List.of(), "DataSets", List.of());
    }

    private static Map<String, Object> unit(double v, String unit, int type) {
        return Json.obj("Value", Json.r(v, 1), "Unit", unit, "UnitType", type);
    }

    private static Map<String, Object> both(double metric, double imperial, String mu, int mt, String iu, int it) {
        return Json.obj("Metric", unit(metric, mu, mt), "Imperial", unit(imperial, iu, it));
    }

    private static Map<String, Object> temp(double c) {
        return both(c, Sky.f(c), "C", 17, "F", 18);
    }

    private static Map<String, Object> temp(double c, boolean metric) {
        return metric ? unit(c, "C", 17) : unit(Sky.f(c), "F", 18);
    }

    private static Map<String, Object> speed(double ms, boolean metric) {
        return metric ? unit(ms * 3.6, "km/h", 7) : unit(ms * 2.23694, "mi/h", 9);
    }

    private static Map<String, Object> length(double mm, boolean metric) {
        return metric ? unit(mm, "mm", 3) : unit(mm / 25.4, "in", 1);
    }

    private static Map<String, Object> direction(double deg) {
        String c = Sky.compass(deg);
        return Json.obj("Degrees", (int) Math.round(deg), "Localized", c, "English", c);
    }

    static int icon(Cond c, boolean day) {
        return switch (c) {
            case CLEAR -> day ? 1 : 33;
            case MOSTLY_CLEAR -> day ? 2 : 34;
            case PARTLY_CLOUDY -> day ? 3 : 35;
            case MOSTLY_CLOUDY -> day ? 6 : 38;
            case OVERCAST -> 8;
            case FOG -> 11;
            case DRIZZLE, LIGHT_RAIN -> day ? 12 : 40;
            case RAIN, HEAVY_RAIN -> 18;
            case SLEET -> 25;
            case LIGHT_SNOW -> day ? 19 : 43;
            case SNOW, HEAVY_SNOW -> 22;
            case THUNDER -> day ? 15 : 41;
        };
    }

    private static String precipType(Cond c) {
        return !c.precip() ? null : c.snow() ? "Snow" : c == Cond.SLEET ? "Mixed" : "Rain";
    }

    private static String uvText(double uv) {
        return uv < 3 ? "Low" : uv < 6 ? "Moderate" : uv < 8 ? "High" : uv < 11 ? "Very High" : "Extreme";
    }

    private static Map<String, Object> current(Loc loc, long now, String lang, boolean details) {
        long t = now - Math.floorMod(now, 600);
        Wx w = Sky.at(loc.lat(), loc.lon(), t);
        Map<String, Object> m = Json.obj("LocalObservationDateTime", Sky.iso(t, loc.zone()), "EpochTime", t,
                "WeatherText", Sky.text(w.cond, lang), "WeatherIcon", icon(w.cond, w.day), "HasPrecipitation", w.precip > 0,
                "PrecipitationType", precipType(w.cond), "IsDayTime", w.day, "Temperature", temp(w.tempC));
        // The past 3, 6, 12 and 24 hour totals and ranges are the model run back hour by hour from
        // that step, where AccuWeather reports observed history.
        if (details) {
            double lo6 = Double.MAX_VALUE, hi6 = -Double.MAX_VALUE, lo12 = lo6, hi12 = hi6, lo24 = lo6, hi24 = hi6, p3 = 0, p6 = 0, p12 = 0, p24 = 0;
            for (int h = 0; h < 24; h++) {
                Wx x = Sky.at(loc.lat(), loc.lon(), t - h * 3600L);
                if (h < 6) { lo6 = Math.min(lo6, x.tempC); hi6 = Math.max(hi6, x.tempC); p6 += x.precip; }
                if (h < 12) { lo12 = Math.min(lo12, x.tempC); hi12 = Math.max(hi12, x.tempC); p12 += x.precip; }
                if (h < 3) p3 += x.precip;
                lo24 = Math.min(lo24, x.tempC);
                hi24 = Math.max(hi24, x.tempC);
                p24 += x.precip;
            }
            Wx yesterday = Sky.at(loc.lat(), loc.lon(), t - 86400);
            m.put("RealFeelTemperature", temp(w.feelsC));
            m.put("RealFeelTemperatureShade", temp(Math.min(w.feelsC, w.tempC)));
            m.put("RelativeHumidity", (int) Math.round(w.rh));
            m.put("IndoorRelativeHumidity", (int) Math.round(Math.min(60, w.rh)));
            m.put("DewPoint", temp(w.dewC));
            m.put("Wind", Json.obj("Direction", direction(w.windDeg), "Speed", both(w.wind * 3.6, w.wind * 2.23694, "km/h", 7, "mi/h", 9)));
            m.put("WindGust", Json.obj("Speed", both(w.gust * 3.6, w.gust * 2.23694, "km/h", 7, "mi/h", 9)));
            m.put("UVIndex", (int) Math.round(w.uv));
            m.put("UVIndexText", uvText(w.uv));
            m.put("Visibility", both(w.visKm, w.visKm * 0.621371, "km", 6, "mi", 2));
            m.put("ObstructionsToVisibility", w.cond == Cond.FOG ? "F" : "");
            m.put("CloudCover", (int) Math.round(w.cloud));
            // Ceiling takes only two fixed heights, 900 m (3000 ft) when cloud cover is over 50
            // and 12000 m (39400 ft) otherwise, where the AccuWeather API reports a measured
            // ceiling.
            m.put("Ceiling", both(w.cloud > 50 ? 900 : 12000, w.cloud > 50 ? 3000 : 39400, "m", 5, "ft", 0));
            m.put("Pressure", both(w.pressure, w.pressure * 0.02953, "mb", 14, "inHg", 12));
            double dp = w.pressure - Sky.at(loc.lat(), loc.lon(), t - 10800).pressure;
            m.put("PressureTendency", Json.obj("LocalizedText", dp > 1 ? "Rising" : dp < -1 ? "Falling" : "Steady", "Code", dp > 1 ? "R" : dp < -1 ? "F" : "S"));
            m.put("Past24HourTemperatureDeparture", temp(w.tempC - yesterday.tempC));
            m.put("ApparentTemperature", temp(w.feelsC));
            m.put("WindChillTemperature", temp(Math.min(w.tempC, w.feelsC)));
            m.put("WetBulbTemperature", temp((w.tempC + w.dewC) / 2));
            m.put("Precip1hr", both(w.precip, w.precip / 25.4, "mm", 3, "in", 1));
            m.put("PrecipitationSummary", Json.obj("Precipitation", both(w.precip, w.precip / 25.4, "mm", 3, "in", 1),
                    "PastHour", both(w.precip, w.precip / 25.4, "mm", 3, "in", 1), "Past3Hours", both(p3, p3 / 25.4, "mm", 3, "in", 1),
                    "Past6Hours", both(p6, p6 / 25.4, "mm", 3, "in", 1), "Past12Hours", both(p12, p12 / 25.4, "mm", 3, "in", 1),
                    "Past24Hours", both(p24, p24 / 25.4, "mm", 3, "in", 1)));
            m.put("TemperatureSummary", Json.obj("Past6HourRange", Json.obj("Minimum", temp(lo6), "Maximum", temp(hi6)),
                    "Past12HourRange", Json.obj("Minimum", temp(lo12), "Maximum", temp(hi12)),
                    "Past24HourRange", Json.obj("Minimum", temp(lo24), "Maximum", temp(hi24))));
        }
        m.put("MobileLink", "https://www.accuweather.com/en/" + key(loc) + "/current-weather");
        m.put("Link", "https://www.accuweather.com/en/" + key(loc) + "/current-weather");
        return m;
    }

    /**
     * Day and Night each get half of the day's rain, snow and precipitation hours, with ice at
     * zero, evapotranspiration fixed at 1.5 mm and solar irradiance fixed at 2500 by day and 0 by
     * night, where AccuWeather forecasts each half separately.
     */
    private static Map<String, Object> part(Day d, boolean dayPart, String lang, boolean metric) {
        Cond c = dayPart ? d.cond : d.nightCond;
        double rain = c.precip() && !c.snow() ? d.precip / 2 : 0, snow = c.snow() ? d.snowCm / 2 : 0;
        String text = Sky.text(c, lang);
        return Json.obj("Icon", icon(c, dayPart), "IconPhrase", text, "HasPrecipitation", c.precip(),
                "PrecipitationType", precipType(c), "PrecipitationIntensity", c.precip() ? (d.precip > 10 ? "Heavy" : d.precip > 2 ? "Moderate" : "Light") : null,
                "ShortPhrase", text, "LongPhrase", text,
                "PrecipitationProbability", (int) Math.round(c.precip() ? d.pop : Math.min(d.pop, 20)),
                "ThunderstormProbability", (int) Math.round(d.thunderPct), "RainProbability", c.precip() && !c.snow() ? (int) Math.round(d.pop) : 0,
                "SnowProbability", c.snow() ? (int) Math.round(d.pop) : 0, "IceProbability", 0,
                "Wind", Json.obj("Speed", speed(d.windMax * 0.7, metric), "Direction", direction(d.windDeg)),
                "WindGust", Json.obj("Speed", speed(d.gustMax, metric), "Direction", direction(d.windDeg)),
                "TotalLiquid", length(rain + snow, metric), "Rain", length(rain, metric),
                "Snow", metric ? unit(snow, "cm", 4) : unit(snow / 2.54, "in", 1), "Ice", length(0, metric),
                "HoursOfPrecipitation", d.precipHours / 2, "HoursOfRain", rain > 0 ? d.precipHours / 2 : 0.0,
                "HoursOfSnow", snow > 0 ? d.precipHours / 2 : 0.0, "HoursOfIce", 0.0, "CloudCover", (int) Math.round(d.cloud),
                "Evapotranspiration", length(1.5, metric), "SolarIrradiance", unit(dayPart ? 2500 : 0, "W/m²", 33));
    }

    private static Map<String, Object> daily(Loc loc, long now, int n, String lang, boolean metric) {
        List<Object> list = new ArrayList<>();
        // Any day count in the path is accepted and clamped to 1..45, where the AccuWeather API
        // serves only its fixed set of day counts.
        List<Day> days = Sky.days(loc.lat(), loc.lon(), loc.zone(), now, Math.max(1, Math.min(n, 45)));
        for (Day d : days) {
            long seven = d.start + 7 * 3600;
            double hoursOfSun = d.sunrise == null ? 0 : (d.sunset - d.sunrise) / 3600.0 * (1 - d.cloud / 100);
            double mean = (d.minC + d.maxC) / 2;
            list.add(Json.obj("Date", Sky.iso(seven, loc.zone()), "EpochDate", seven,
                    "Sun", Json.obj("Rise", d.sunrise == null ? null : Sky.iso(d.sunrise, loc.zone()), "EpochRise", d.sunrise,
                            "Set", d.sunset == null ? null : Sky.iso(d.sunset, loc.zone()), "EpochSet", d.sunset),
                    "Moon", Json.obj("Rise", Sky.iso(d.moonrise, loc.zone()), "EpochRise", d.moonrise, "Set", Sky.iso(d.moonset, loc.zone()),
                            "EpochSet", d.moonset, "Phase", Sky.moonPhaseName(d.moonPhase).replace(" Moon", "").replace(" ", ""),
                            "Age", (int) Math.round(d.moonPhase * 29.53)),
                    "Temperature", Json.obj("Minimum", temp(d.minC, metric), "Maximum", temp(d.maxC, metric)),
                    "RealFeelTemperature", Json.obj("Minimum", temp(d.feelsMinC, metric), "Maximum", temp(d.feelsMaxC, metric)),
                    "RealFeelTemperatureShade", Json.obj("Minimum", temp(Math.min(d.feelsMinC, d.minC), metric), "Maximum", temp(Math.min(d.feelsMaxC, d.maxC), metric)),
                    "HoursOfSun", Json.r(hoursOfSun, 1),
                    "DegreeDaySummary", Json.obj("Heating", temp(Math.max(0, 18 - mean), metric), "Cooling", temp(Math.max(0, mean - 18), metric)),
                    "AirAndPollen", Json.arr(Json.obj("Name", "AirQuality", "Value", d.noon.aqi, "Category", d.noon.aqi <= 50 ? "Good" : d.noon.aqi <= 100 ? "Moderate" : "Unhealthy",
                            "CategoryValue", d.noon.aqi <= 50 ? 1 : d.noon.aqi <= 100 ? 2 : 3, "Type", "Ozone"),
                            Json.obj("Name", "UVIndex", "Value", (int) Math.round(d.uvMax), "Category", uvText(d.uvMax), "CategoryValue", 1)),
                    "Day", part(d, true, lang, metric), "Night", part(d, false, lang, metric),
                    "Sources", Json.arr("AccuWeather"), "MobileLink", "https://www.accuweather.com/en/" + key(loc) + "/daily-weather-forecast",
                    "Link", "https://www.accuweather.com/en/" + key(loc) + "/daily-weather-forecast"));
        }
        Day first = days.get(0);
        // The headline always has severity 4, and its category is only "rain" or empty, where
        // AccuWeather's headlines vary with the forecast.
        return Json.obj("Headline", Json.obj("EffectiveDate", Sky.iso(first.start + 7 * 3600, loc.zone()), "EffectiveEpochDate", first.start + 7 * 3600,
                "Severity", 4, "Text", Sky.text(first.cond, lang), "Category", first.cond.precip() ? "rain" : "",
                "EndDate", null, "EndEpochDate", null, "MobileLink", "https://www.accuweather.com/", "Link", "https://www.accuweather.com/"),
                "DailyForecasts", list);
    }

    private static List<Object> hourly(Loc loc, long now, int n, String lang, boolean metric) {
        List<Object> list = new ArrayList<>();
        // Any hour count in the path is accepted and clamped to 1..240, where the AccuWeather API
        // serves only its fixed set of hour counts.
        for (Wx w : Sky.hours(loc.lat(), loc.lon(), now + 3600, Math.max(1, Math.min(n, 240)), 1)) {
            Map<String, Object> m = Json.obj("DateTime", Sky.iso(w.t, loc.zone()), "EpochDateTime", w.t,
                    "WeatherIcon", icon(w.cond, w.day), "IconPhrase", Sky.text(w.cond, lang), "HasPrecipitation", w.precip > 0);
            if (w.precip > 0) {
                m.put("PrecipitationType", precipType(w.cond));
                m.put("PrecipitationIntensity", w.precip > 4 ? "Heavy" : w.precip > 1 ? "Moderate" : "Light");
            }
            m.put("IsDaylight", w.day);
            m.put("Temperature", temp(w.tempC, metric));
            m.put("RealFeelTemperature", temp(w.feelsC, metric));
            m.put("RealFeelTemperatureShade", temp(Math.min(w.feelsC, w.tempC), metric));
            m.put("WetBulbTemperature", temp((w.tempC + w.dewC) / 2, metric));
            m.put("DewPoint", temp(w.dewC, metric));
            m.put("Wind", Json.obj("Speed", speed(w.wind, metric), "Direction", direction(w.windDeg)));
            m.put("WindGust", Json.obj("Speed", speed(w.gust, metric)));
            m.put("RelativeHumidity", (int) Math.round(w.rh));
            m.put("IndoorRelativeHumidity", (int) Math.round(Math.min(60, w.rh)));
            m.put("Visibility", metric ? unit(w.visKm, "km", 6) : unit(w.visKm * 0.621371, "mi", 2));
            m.put("Ceiling", metric ? unit(w.cloud > 50 ? 900 : 12000, "m", 5) : unit(w.cloud > 50 ? 3000 : 39400, "ft", 0));
            m.put("UVIndex", (int) Math.round(w.uv));
            m.put("UVIndexText", uvText(w.uv));
            m.put("PrecipitationProbability", (int) Math.round(w.pop));
            // Thunderstorm probability is only ever 60 or 0, and ice probability is always 0,
            // rather than a forecast percentage.
            m.put("ThunderstormProbability", w.thunder ? 60 : 0);
            m.put("RainProbability", w.cond.snow() ? 0 : (int) Math.round(w.pop));
            m.put("SnowProbability", w.cond.snow() ? (int) Math.round(w.pop) : 0);
            m.put("IceProbability", 0);
            m.put("TotalLiquid", length(w.precip, metric));
            m.put("Rain", length(w.cond.snow() ? 0 : w.precip, metric));
            m.put("Snow", metric ? unit(w.snowCm, "cm", 4) : unit(w.snowCm / 2.54, "in", 1));
            m.put("Ice", length(0, metric));
            m.put("CloudCover", (int) Math.round(w.cloud));
            // Evapotranspiration is fixed at 0.1 mm per hour, and irradiance is a rough formula
            // from sun elevation and cloud cover rather than a forecast value.
            m.put("Evapotranspiration", length(0.1, metric));
            m.put("SolarIrradiance", unit(w.sunElev > 0 ? 900 * Math.sin(Math.toRadians(w.sunElev)) * (1 - w.cloud / 150) : 0, "W/m²", 33));
            m.put("MobileLink", "https://www.accuweather.com/en/" + key(loc) + "/hourly-weather-forecast");
            m.put("Link", "https://www.accuweather.com/en/" + key(loc) + "/hourly-weather-forecast");
            list.add(m);
        }
        return list;
    }

    private static List<Object> alerts(Loc loc, long now) {
        List<Object> list = new ArrayList<>();
        for (Day d : Sky.days(loc.lat(), loc.lon(), loc.zone(), now, 2)) {
            String[] a = Sky.alert(d);
            if (a == null) continue;
            list.add(Json.obj("CountryCode", loc.cc(), "AlertID", (int) (d.start / 3600 % 1_000_000), "Description", Json.obj("Localized", a[0], "English", a[0]),
                    "Category", "NonPrecipitation", "Priority", 10, "Type", a[0], "TypeID", a[0].substring(0, 2).toUpperCase(Locale.ROOT),
                    "Class", null, "Level", a[1], "Source", "Stand-in Weather Service", "SourceId", 1,
                    "Area", Json.arr(Json.obj("Name", loc.name(), "StartTime", Sky.iso(d.start, loc.zone()), "EpochStartTime", d.start,
                            "EndTime", Sky.iso(d.start + 86400, loc.zone()), "EpochEndTime", d.start + 86400, "LastAction", Json.obj("Localized", "New", "English", "New"),
                            "Text", a[2], "LanguageCode", "en-us", "Summary", a[2])),
                    "HaveReadyStates", false, "MobileLink", "https://www.accuweather.com/", "Link", "https://www.accuweather.com/"));
        }
        return list;
    }
}
