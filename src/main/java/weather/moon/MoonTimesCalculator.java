package weather.moon;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Sun and moon rise and set times and the moon's age for a place and day, computed locally with
 * low-precision positions (about a minute for the sun, a few minutes for the moon). Times are
 * Julian dates (UT); an event that does not happen in the day (polar day or night, a day without
 * moonrise) stays NaN, which formatTime turns into text that does not parse.
 *
 * <p>The day searched is the local solar day (longitude / 15 hours from UT) of the given instant.
 */
public final class MoonTimesCalculator {
    private static final double DEG = Math.PI / 180.0;
    private static final double J2000 = 2451545.0;
    /** Sun's upper limb with refraction. */
    private static final double SUN_ALTITUDE = -0.833;
    /** Moon's upper limb with refraction and mean parallax. */
    private static final double MOON_ALTITUDE = 0.125;
    private static final double SYNODIC_MONTH = 29.530588853;
    private static final int STEPS_PER_DAY = 144;

    private static final DateTimeFormatter OUTPUT =
            DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss 'UT'", Locale.ROOT);

    /** A rise (start) and a set (end), as Julian dates or NaN. */
    public static final class Events {
        public double start = Double.NaN;
        public double end = Double.NaN;
    }

    private final double julianDate;
    private final double latitude;
    private final double longitude;

    /** The sun's rise and set. */
    public final Events firstEvents = new Events();
    /** The moon's rise and set. */
    public final Events secondEvents = new Events();
    /** Days since the last new moon, 0 to 29.53. */
    public double moonAge;

    /** A UT date and time, and latitude and longitude in radians (east positive). */
    public MoonTimesCalculator(int year, int month, int day, int hour, int minute, int second,
            double latitude, double longitude) {
        this.julianDate = julianDate(year, month, day, hour + minute / 60.0 + second / 3600.0);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void calculate() {
        double lonHours = longitude / DEG / 15.0;
        // Local solar midnight of the day that holds the instant.
        double localSolar = julianDate + lonHours / 24.0;
        double dayStart = Math.floor(localSolar - 0.5) + 0.5 - lonHours / 24.0;
        findEvents(true, dayStart, firstEvents);
        findEvents(false, dayStart, secondEvents);
        double elongation = normalize(moonEcliptic(julianDate)[0] - sunLongitude(julianDate));
        moonAge = elongation / 360.0 * SYNODIC_MONTH;
    }

    /** "yyyy/MM/dd HH:mm:ss UT" for a Julian date; "" for NaN. */
    public static String formatTime(double julianDate) {
        if (Double.isNaN(julianDate)) {
            return "";
        }
        long millis = Math.round((julianDate - 2440587.5) * 86400000.0);
        LocalDateTime time = LocalDateTime.ofEpochSecond(Math.floorDiv(millis, 1000L), 0, ZoneOffset.UTC);
        return time.format(OUTPUT);
    }

    private void findEvents(boolean sun, double dayStart, Events events) {
        double threshold = sun ? SUN_ALTITUDE : MOON_ALTITUDE;
        double step = 1.0 / STEPS_PER_DAY;
        double previous = altitude(sun, dayStart) - threshold;
        for (int i = 1; i <= STEPS_PER_DAY; i++) {
            double t = dayStart + i * step;
            double current = altitude(sun, t) - threshold;
            if (previous < 0 && current >= 0 && Double.isNaN(events.start)) {
                events.start = refine(sun, threshold, t - step, t);
            } else if (previous >= 0 && current < 0 && Double.isNaN(events.end)) {
                events.end = refine(sun, threshold, t - step, t);
            }
            previous = current;
        }
    }

    /** Bisection for the crossing of the threshold between a and b. */
    private double refine(boolean sun, double threshold, double a, double b) {
        double fa = altitude(sun, a) - threshold;
        for (int i = 0; i < 20; i++) {
            double m = (a + b) / 2;
            double fm = altitude(sun, m) - threshold;
            if ((fa < 0) == (fm < 0)) {
                a = m;
                fa = fm;
            } else {
                b = m;
            }
        }
        return (a + b) / 2;
    }

    /** Altitude in degrees of the sun or moon at a Julian date. */
    private double altitude(boolean sun, double jd) {
        double[] equatorial = sun ? sunEquatorial(jd) : moonEquatorial(jd);
        double hourAngle = (siderealTime(jd) + longitude / DEG - equatorial[0]) * DEG;
        double dec = equatorial[1] * DEG;
        double sinAlt = Math.sin(latitude) * Math.sin(dec) + Math.cos(latitude) * Math.cos(dec) * Math.cos(hourAngle);
        return Math.asin(Math.max(-1, Math.min(1, sinAlt))) / DEG;
    }

    private static double sunLongitude(double jd) {
        double n = jd - J2000;
        double l = 280.460 + 0.9856474 * n;
        double g = (357.528 + 0.9856003 * n) * DEG;
        return normalize(l + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
    }

    private static double[] sunEquatorial(double jd) {
        return toEquatorial(jd, sunLongitude(jd), 0);
    }

    /** Ecliptic longitude and latitude of the moon in degrees (main periodic terms). */
    private static double[] moonEcliptic(double jd) {
        double d = jd - J2000;
        double l = 218.316 + 13.176396 * d;
        double m = (134.963 + 13.064993 * d) * DEG;
        double ms = (357.529 + 0.98560028 * d) * DEG;
        double f = (93.272 + 13.229350 * d) * DEG;
        double e = (297.850 + 12.190749 * d) * DEG;
        double lon = l + 6.289 * Math.sin(m) + 1.274 * Math.sin(2 * e - m) + 0.658 * Math.sin(2 * e)
                + 0.214 * Math.sin(2 * m) - 0.186 * Math.sin(ms) - 0.114 * Math.sin(2 * f);
        double lat = 5.128 * Math.sin(f) + 0.281 * Math.sin(m + f) + 0.278 * Math.sin(m - f)
                + 0.173 * Math.sin(2 * e - f);
        return new double[] {normalize(lon), lat};
    }

    private static double[] moonEquatorial(double jd) {
        double[] ecliptic = moonEcliptic(jd);
        return toEquatorial(jd, ecliptic[0], ecliptic[1]);
    }

    /** Right ascension and declination in degrees. */
    private static double[] toEquatorial(double jd, double lon, double lat) {
        double eps = (23.439 - 0.0000004 * (jd - J2000)) * DEG;
        double l = lon * DEG;
        double b = lat * DEG;
        double ra = Math.atan2(Math.sin(l) * Math.cos(eps) - Math.tan(b) * Math.sin(eps), Math.cos(l));
        double dec = Math.asin(Math.sin(b) * Math.cos(eps) + Math.cos(b) * Math.sin(eps) * Math.sin(l));
        return new double[] {normalize(ra / DEG), dec / DEG};
    }

    /** Greenwich mean sidereal time in degrees. */
    private static double siderealTime(double jd) {
        return normalize(280.46061837 + 360.98564736629 * (jd - J2000));
    }

    private static double normalize(double degrees) {
        double r = degrees % 360.0;
        return r < 0 ? r + 360.0 : r;
    }

    private static double julianDate(int year, int month, int day, double hours) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        int a = year / 100;
        int b = 2 - a + a / 4;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5
                + hours / 24.0;
    }
}
