// Stand-in for the public weather and geocoding HTTP APIs the app calls (OpenWeatherMap, WeatherAPI.com,
// AccuWeather, HERE, Weatherbit, Tomorrow.io, Dramevex, LocationIQ, MET Norway, NWS, WeatherKit, WAQI,
// RainViewer, Weather Unlocked): the simple deterministic weather model every answer is computed from.
package standin;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Weather as a pure function of place and time: temperature from latitude, season, hour of the sun and
 * height; clouds, rain, wind and pressure from a hash of the place (a 0.1 degree cell) and the time,
 * smoothed between time steps. The same request therefore always gets the same answer.
 */
final class Sky {
    private Sky() {}

    enum Cond {
        CLEAR, MOSTLY_CLEAR, PARTLY_CLOUDY, MOSTLY_CLOUDY, OVERCAST, FOG, DRIZZLE, LIGHT_RAIN, RAIN, HEAVY_RAIN,
        SLEET, LIGHT_SNOW, SNOW, HEAVY_SNOW, THUNDER;

        boolean precip() {
            return ordinal() >= DRIZZLE.ordinal();
        }

        boolean snow() {
            return this == LIGHT_SNOW || this == SNOW || this == HEAVY_SNOW;
        }
    }

    /** The weather at one place and instant. Units: C, %, hPa, m/s, degrees, mm (in the hour), km. */
    static final class Wx {
        double lat, lon;
        long t;
        double tempC, feelsC, dewC, rh, pressure, wind, gust, windDeg, cloud, precip, snowCm, pop, uv, visKm, sunElev;
        boolean day, thunder;
        Cond cond;
        int aqi;
    }

    /** One local calendar day at one place. */
    static final class Day {
        LocalDate date;
        ZoneId zone;
        long start; // epoch second of local midnight
        double minC, maxC, feelsMinC, feelsMaxC, precip, snowCm, pop, windMax, gustMax, windDeg, uvMax, rh, cloud,
                pressure, dewC, thunderPct, precipHours;
        Cond cond, nightCond;
        Long sunrise, sunset, moonrise, moonset; // epoch seconds; null when the sun stays up or down
        double moonPhase; // 0 new, 0.25 first quarter, 0.5 full, 0.75 last quarter
        Wx noon, midnight;
        List<Wx> hours;
    }

    // ---- noise -------------------------------------------------------------------------------------

    private static double noise(long a, long b, long c, int salt) {
        long z = a * 0x9E3779B97F4A7C15L + b * 0xC2B2AE3D27D4EB4FL + c * 0x165667B19E3779F9L + salt * 0x27D4EB2F165667C5L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        z ^= z >>> 31;
        return (z >>> 11) * 0x1.0p-53;
    }

    /** Noise of the place, smoothly interpolated between time steps of the given length. */
    private static double smooth(long cy, long cx, long t, long step, int salt) {
        long b = Math.floorDiv(t, step);
        double f = (double) (t - b * step) / step;
        f = f * f * (3 - 2 * f);
        return noise(cy, cx, b, salt) * (1 - f) + noise(cy, cx, b + 1, salt) * f;
    }

    static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    // ---- one instant -------------------------------------------------------------------------------

    static Wx at(double lat, double lon, long t) {
        Wx w = new Wx();
        w.lat = lat;
        w.lon = lon;
        w.t = t;
        long cy = Math.round(lat * 10), cx = Math.round(lon * 10);
        double absLat = Math.abs(lat);

        double arid = 1.2 * Math.exp(-Math.pow((absLat - 25) / 7, 2));
        w.cloud = 100 * Math.pow(smooth(cy, cx, t, 3 * 3600, 1), 1 + arid);
        double wet = w.cloud > 75 ? Math.pow((w.cloud - 75) / 25, 1.5) * (0.2 + 5 * smooth(cy, cx, t, 3600, 2)) : 0;

        int doy = Instant.ofEpochSecond(t).atOffset(ZoneOffset.UTC).getDayOfYear();
        double mean = 29 - 0.3 * absLat - (absLat > 60 ? 0.3 * (absLat - 60) : 0);
        double amp = absLat > 10 ? 0.2 * absLat : 1;
        double season = amp * Math.cos(2 * Math.PI * (doy - 200) / 365.25) * (lat >= 0 ? 1 : -1);
        double solarHour = ((t % 86400) / 3600.0 + lon / 15 + 48) % 24;
        double diurnal = 5 * (1 - 0.6 * w.cloud / 100) * Math.cos(2 * Math.PI * (solarHour - 15) / 24);
        double anomaly = 8 * (smooth(cy, cx, t, 86400, 3) - 0.5);
        Places.Place near = Places.nearest(lat, lon, 30);
        double height = near != null ? Math.max(0, near.elevation()) : 0;
        w.tempC = mean + season + diurnal + anomaly - 0.0065 * height;

        w.rh = clamp(50 + 0.4 * w.cloud - 1.5 * diurnal + 20 * (smooth(cy, cx, t, 6 * 3600, 4) - 0.5), 12, 100);
        w.pressure = 1013 + 16 * (smooth(cy, cx, t, 12 * 3600, 6) - 0.5) - 0.1 * (w.cloud - 50);
        w.wind = 0.5 + 9 * Math.pow(smooth(cy, cx, t, 6 * 3600, 7), 1.3);
        w.windDeg = 360 * smooth(cy, cx, t, 12 * 3600, 8) % 360;
        w.sunElev = sunElevation(lat, lon, t);
        w.day = w.sunElev > -0.833;

        long dayIndex = Math.floorDiv(t + (long) (lon / 15 * 3600), 86400);
        boolean fog = wet == 0 && w.cloud < 60 && solarHour >= 3 && solarHour < 10 && noise(cy, cx, dayIndex, 5) < 0.1;
        w.thunder = wet >= 1.5 && w.tempC >= 15 && noise(cy, cx, Math.floorDiv(t, 3600), 9) < 0.5;
        w.precip = wet;
        if (fog) {
            w.cond = Cond.FOG;
            w.rh = 97;
        } else if (wet > 0) {
            w.rh = Math.max(w.rh, 85);
            if (w.tempC <= 0.5) w.cond = wet < 0.5 ? Cond.LIGHT_SNOW : wet < 2 ? Cond.SNOW : Cond.HEAVY_SNOW;
            else if (w.tempC <= 2) w.cond = Cond.SLEET;
            else if (w.thunder) w.cond = Cond.THUNDER;
            else w.cond = wet < 0.3 ? Cond.DRIZZLE : wet < 1.5 ? Cond.LIGHT_RAIN : wet < 4 ? Cond.RAIN : Cond.HEAVY_RAIN;
        } else {
            double c = w.cloud;
            w.cond = c < 10 ? Cond.CLEAR : c < 30 ? Cond.MOSTLY_CLEAR : c < 60 ? Cond.PARTLY_CLOUDY
                    : c < 85 ? Cond.MOSTLY_CLOUDY : Cond.OVERCAST;
        }
        w.thunder = w.cond == Cond.THUNDER;
        if (w.thunder) w.wind += 5;
        w.gust = w.wind * 1.5 + 1;
        w.snowCm = w.cond.snow() ? wet : 0;
        w.pop = wet > 0 ? 60 + 40 * Math.min(1, wet / 2) : clamp((w.cloud - 50) * 1.2, 0, 55);
        w.uv = w.sunElev > 0 ? 11 * Math.pow(Math.sin(Math.toRadians(w.sunElev)), 2) * (1 - 0.65 * w.cloud / 100) : 0;
        w.visKm = switch (w.cond) {
            case FOG -> 0.4;
            case LIGHT_SNOW, SNOW, HEAVY_SNOW, SLEET -> 2;
            case HEAVY_RAIN, THUNDER -> 3;
            case RAIN, LIGHT_RAIN -> 6;
            case DRIZZLE -> 8;
            default -> 10;
        };
        double a = 17.62, b = 243.12, g = Math.log(w.rh / 100) + a * w.tempC / (b + w.tempC);
        w.dewC = b * g / (a - g);
        w.feelsC = feelsLike(w.tempC, w.rh, w.wind);
        double big = near != null && near.population() > 5_000_000 ? 30 : 0;
        // The air quality index here is place-and-day noise plus 30 near a gazetteer place of more
        // than 5 million people, so it stays within 15 to 120. Real air quality APIs derive the
        // index from measured pollutants.
        w.aqi = (int) Math.round(15 + 75 * smooth(cy, cx, t, 86400, 10) + big);
        return w;
    }

    static double feelsLike(double c, double rh, double windMs) {
        double kmh = windMs * 3.6;
        if (c <= 10 && kmh > 4.8) {
            double v = Math.pow(kmh, 0.16);
            return 13.12 + 0.6215 * c - 11.37 * v + 0.3965 * c * v;
        }
        if (c >= 27) return c + 0.12 * (rh - 40) * (c - 26) / 4;
        return c;
    }

    // ---- one day -----------------------------------------------------------------------------------

    static Day day(double lat, double lon, LocalDate date, ZoneId zone) {
        Day d = new Day();
        d.date = date;
        d.zone = zone;
        d.start = date.atStartOfDay(zone).toEpochSecond();
        long end = date.plusDays(1).atStartOfDay(zone).toEpochSecond();
        d.hours = new ArrayList<>();
        d.minC = Double.MAX_VALUE;
        d.maxC = -Double.MAX_VALUE;
        d.feelsMinC = Double.MAX_VALUE;
        d.feelsMaxC = -Double.MAX_VALUE;
        double sumRh = 0, sumCloud = 0, sumP = 0, sumDew = 0, snowPart = 0, fogHours = 0, dayCloud = 0, nightCloud = 0;
        int n = 0, dayN = 0, nightN = 0, thunderHours = 0;
        double dayWet = 0, nightWet = 0, daySnow = 0, nightSnow = 0;
        for (long t = d.start; t < end; t += 3600) {
            Wx w = at(lat, lon, t);
            d.hours.add(w);
            n++;
            d.minC = Math.min(d.minC, w.tempC);
            d.maxC = Math.max(d.maxC, w.tempC);
            d.feelsMinC = Math.min(d.feelsMinC, w.feelsC);
            d.feelsMaxC = Math.max(d.feelsMaxC, w.feelsC);
            d.precip += w.precip;
            d.snowCm += w.snowCm;
            if (w.precip > 0) d.precipHours++;
            d.pop = Math.max(d.pop, w.pop);
            d.windMax = Math.max(d.windMax, w.wind);
            d.gustMax = Math.max(d.gustMax, w.gust);
            d.uvMax = Math.max(d.uvMax, w.uv);
            sumRh += w.rh;
            sumCloud += w.cloud;
            sumP += w.pressure;
            sumDew += w.dewC;
            if (w.cond == Cond.FOG) fogHours++;
            if (w.thunder) thunderHours++;
            if (w.cond.snow()) snowPart += w.precip;
            int localHour = (int) ((t - d.start) / 3600);
            if (localHour >= 6 && localHour < 18) {
                dayN++;
                dayCloud += w.cloud;
                dayWet += w.precip;
                if (w.cond.snow()) daySnow += w.precip;
            } else {
                nightN++;
                nightCloud += w.cloud;
                nightWet += w.precip;
                if (w.cond.snow()) nightSnow += w.precip;
            }
            if (localHour == 12) d.noon = w;
            if (localHour == 0) d.midnight = w;
        }
        if (d.noon == null) d.noon = d.hours.get(d.hours.size() / 2);
        if (d.midnight == null) d.midnight = d.hours.get(0);
        d.rh = sumRh / n;
        d.cloud = sumCloud / n;
        d.pressure = sumP / n;
        d.dewC = sumDew / n;
        d.windDeg = d.noon.windDeg;
        d.thunderPct = Math.min(100, thunderHours * 25);
        double avgMin = (d.minC + d.maxC) / 2;
        d.cond = summary(dayN == 0 ? d.cloud : dayCloud / dayN, dayWet, daySnow, thunderHours > 0, fogHours >= 3, avgMin);
        d.nightCond = summary(nightN == 0 ? d.cloud : nightCloud / nightN, nightWet, nightSnow, false, fogHours >= 3, avgMin);
        long[] sun = sunTimes(lat, lon, date);
        d.sunrise = sun == null ? null : sun[0];
        d.sunset = sun == null ? null : sun[1];
        d.moonPhase = moonPhase(d.start + 43200);
        double solarMidnight = d.start - (lon / 15 - zone.getRules().getOffset(Instant.ofEpochSecond(d.start)).getTotalSeconds() / 3600.0) * 3600;
        double rise = (6 + d.moonPhase * 24.8) % 24;
        d.moonrise = (long) (solarMidnight + rise * 3600);
        d.moonset = (long) (solarMidnight + ((rise + 12.4) % 24) * 3600);
        return d;
    }

    private static Cond summary(double cloud, double wet, double snow, boolean thunder, boolean fog, double temp) {
        if (thunder) return Cond.THUNDER;
        if (wet > 0.2) {
            if (snow > wet / 2) return wet < 3 ? Cond.LIGHT_SNOW : wet < 12 ? Cond.SNOW : Cond.HEAVY_SNOW;
            if (temp <= 2) return Cond.SLEET;
            return wet < 1 ? Cond.DRIZZLE : wet < 6 ? Cond.LIGHT_RAIN : wet < 20 ? Cond.RAIN : Cond.HEAVY_RAIN;
        }
        if (fog) return Cond.FOG;
        return cloud < 10 ? Cond.CLEAR : cloud < 30 ? Cond.MOSTLY_CLEAR : cloud < 60 ? Cond.PARTLY_CLOUDY
                : cloud < 85 ? Cond.MOSTLY_CLOUDY : Cond.OVERCAST;
    }

    /** The days from today (in the zone) on. */
    static List<Day> days(double lat, double lon, ZoneId zone, long now, int count) {
        LocalDate today = Instant.ofEpochSecond(now).atZone(zone).toLocalDate();
        List<Day> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(day(lat, lon, today.plusDays(i), zone));
        return list;
    }

    /** Hourly weather from the start of the current hour on. */
    static List<Wx> hours(double lat, double lon, long now, int count, int stepHours) {
        long start = now - Math.floorMod(now, 3600);
        List<Wx> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(at(lat, lon, start + (long) i * stepHours * 3600));
        return list;
    }

    // ---- sun and moon ------------------------------------------------------------------------------

    private static double[] solar(long t) {
        Instant i = Instant.ofEpochSecond(t);
        var u = i.atOffset(ZoneOffset.UTC);
        double g = 2 * Math.PI / 365 * (u.getDayOfYear() - 1 + (u.getHour() - 12) / 24.0);
        double eq = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
        double decl = 0.006918 - 0.399912 * Math.cos(g) + 0.070257 * Math.sin(g) - 0.006758 * Math.cos(2 * g)
                + 0.000907 * Math.sin(2 * g) - 0.002697 * Math.cos(3 * g) + 0.00148 * Math.sin(3 * g);
        return new double[] {eq, decl};
    }

    /** Height of the sun above the horizon in degrees. */
    static double sunElevation(double lat, double lon, long t) {
        double[] s = solar(t);
        double minutes = Math.floorMod(t, 86400) / 60.0;
        double ha = Math.toRadians((minutes + s[0] + 4 * lon) / 4 - 180);
        double la = Math.toRadians(lat);
        double cosZ = Math.sin(la) * Math.sin(s[1]) + Math.cos(la) * Math.cos(s[1]) * Math.cos(ha);
        return 90 - Math.toDegrees(Math.acos(clamp(cosZ, -1, 1)));
    }

    /** Sunrise and sunset (epoch seconds) of the local date, or null in polar day or night. */
    static long[] sunTimes(double lat, double lon, LocalDate date) {
        long noonUtc = date.atStartOfDay(ZoneOffset.UTC).toEpochSecond() + 43200 - (long) (lon / 15 * 3600);
        double[] s = solar(noonUtc);
        double la = Math.toRadians(lat);
        double x = Math.cos(Math.toRadians(90.833)) / (Math.cos(la) * Math.cos(s[1])) - Math.tan(la) * Math.tan(s[1]);
        if (x > 1 || x < -1) return null;
        double ha = Math.toDegrees(Math.acos(x));
        long day0 = date.atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        return new long[] {day0 + Math.round((720 - 4 * (lon + ha) - s[0]) * 60),
                day0 + Math.round((720 - 4 * (lon - ha) - s[0]) * 60)};
    }

    /** True when the sun stays up all day (polar day), for a date without sunrise. */
    static boolean polarDay(double lat, double lon, LocalDate date) {
        long noon = date.atStartOfDay(ZoneOffset.UTC).toEpochSecond() + 43200 - (long) (lon / 15 * 3600);
        return sunElevation(lat, lon, noon) > 0;
    }

    /** 0 new moon, 0.5 full moon. */
    static double moonPhase(long t) {
        double days = t / 86400.0 + 2440587.5 - 2451550.1;
        double p = (days / 29.530588853) % 1;
        return p < 0 ? p + 1 : p;
    }

    static String moonPhaseName(double p) {
        String[] names = {"New Moon", "Waxing Crescent", "First Quarter", "Waxing Gibbous", "Full Moon",
                "Waning Gibbous", "Last Quarter", "Waning Crescent"};
        return names[(int) Math.floor(p * 8 + 0.5) % 8];
    }

    // ---- time stamps -------------------------------------------------------------------------------

    /** "2024-01-01T12:00:00+01:00" ("Z" for UTC). */
    static String iso(long t, ZoneId z) {
        return java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(Instant.ofEpochSecond(t).atZone(z).toOffsetDateTime());
    }

    /** "2024-01-01T11:00:00Z". */
    static String isoZ(long t) {
        return Instant.ofEpochSecond(t).toString();
    }

    /** The instant in the zone with a DateTimeFormatter pattern, in English. */
    static String fmt(long t, ZoneId z, String pattern) {
        return java.time.format.DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH).format(Instant.ofEpochSecond(t).atZone(z));
    }

    // ---- words -------------------------------------------------------------------------------------

    private static final Map<String, String[]> TEXT = Map.of(
            "en", new String[] {"Clear", "Mostly clear", "Partly cloudy", "Mostly cloudy", "Overcast", "Fog", "Drizzle",
                    "Light rain", "Rain", "Heavy rain", "Sleet", "Light snow", "Snow", "Heavy snow", "Thunderstorm"},
            "de", new String[] {"Klar", "Überwiegend klar", "Teilweise bewölkt", "Überwiegend bewölkt", "Bedeckt", "Nebel",
                    "Nieselregen", "Leichter Regen", "Regen", "Starker Regen", "Schneeregen", "Leichter Schneefall",
                    "Schneefall", "Starker Schneefall", "Gewitter"},
            "fr", new String[] {"Dégagé", "Plutôt dégagé", "Partiellement nuageux", "Plutôt nuageux", "Couvert", "Brouillard",
                    "Bruine", "Pluie faible", "Pluie", "Forte pluie", "Neige fondue", "Neige faible", "Neige", "Forte neige",
                    "Orage"},
            "es", new String[] {"Despejado", "Mayormente despejado", "Parcialmente nublado", "Mayormente nublado", "Cubierto",
                    "Niebla", "Llovizna", "Lluvia ligera", "Lluvia", "Lluvia fuerte", "Aguanieve", "Nieve ligera", "Nieve",
                    "Nevada fuerte", "Tormenta"});

    /** The condition in the language ("de", "de-DE", "de_DE"); English when the language is not known. */
    static String text(Cond c, String lang) {
        String l = lang == null ? "en" : lang.toLowerCase(Locale.ROOT);
        if (l.length() > 2) l = l.substring(0, 2);
        return TEXT.getOrDefault(l, TEXT.get("en"))[c.ordinal()];
    }

    static String compass(double deg) {
        String[] p = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
        return p[(int) Math.floor((deg % 360) / 22.5 + 0.5) % 16];
    }

    static double f(double c) {
        return c * 9 / 5 + 32;
    }

    /** An alert the day's weather calls for (wind, heat, cold, thunder, heavy rain or snow), or null. */
    static String[] alert(Day d) {
        // These alerts come only from the day's own model figures and are checked in this order,
        // so at most one is returned. Real services pass on warnings issued by weather agencies
        // and can list several at once.
        if (d.thunderPct > 0 && d.gustMax > 14) return new String[] {"Severe Thunderstorm Warning", "Severe", "Severe thunderstorms with strong gusts are expected."};
        if (d.gustMax > 17) return new String[] {"Wind Advisory", "Moderate", "Strong gusty winds are expected."};
        if (d.maxC >= 35) return new String[] {"Excessive Heat Warning", "Severe", "Dangerously hot conditions are expected."};
        if (d.minC <= -20) return new String[] {"Extreme Cold Warning", "Severe", "Dangerously cold temperatures are expected."};
        if (d.snowCm >= 10) return new String[] {"Winter Storm Warning", "Severe", "Heavy snow is expected."};
        if (d.precip >= 25) return new String[] {"Flood Watch", "Moderate", "Heavy rain may cause flooding."};
        if (d.thunderPct > 0) return new String[] {"Thunderstorm Advisory", "Minor", "Thunderstorms are expected."};
        return null;
    }
}
