/*
 * Turns one day's forecast snapshot, plus optional weather segments, into ready-to-show strings
 * for a forecast list entry. The constructor reads the unit preferences once and formats the high
 * and low temperatures. It fills the inherited details map with one DetailRow for each present and
 * valid measurement, builds the segment text, and finally copies the display values into the
 * base-class fields. equals and hashCode add the two values only this class holds, the low
 * temperature and the segment text, to the base-class comparison, so two entries differ when
 * either of them changes.
 */
package app.weather.ui;

import android.util.Log;
import android.content.Context;

import com.torraria.shared_resources.weatherdata.model.ForecastDetails;
import com.torraria.shared_resources.weatherdata.model.UvIndex;
import com.torraria.shared_resources.weatherdata.model.WeatherSegment;
import com.torraria.shared_resources.weatherdata.model.DayForecast;

import format.WindFormat;


import java.text.DecimalFormat;
import java.text.NumberFormat;

import app.util.ColorMathUtils;

import app.compat.Strings;

import java.time.format.DateTimeFormatter;

import app.locale.Locales;

public final class DailyForecastItem extends BaseWeatherItem {
    /**
     * Formatted like temperature, e.g. "12°", or a bullet when either low value is missing.
     */
    public final String lowTemperature;
    /**
     * Segment temperatures separated by a blank line; stays null when no segments are passed or
     * when building the text throws.
     */
    public String segmentText;
    // The day's display values; the end of the constructor hands them to the fields the base
    // class compares and the list shows.
    public String conditionCode;
    public String displayDate;
    public String dateText;
    public String dayName;
    public String description;
    public String temperature;
    public String windSpeed;
    public Integer windDirection;
    public String windDirectionText;

    /**
     * Segments are optional: with none, segmentText stays null, and only the first is read unless
     * exactly two are given.
     */
    public DailyForecastItem(DayForecast snapshot, WeatherSegment... segments) {
        Context context = com.bumptech.glide.GlideHolder.instance().context();
        // Any temperature unit other than exactly "F" selects the Celsius getters below.
        boolean fahrenheit = "F".equals(units.getTemperatureUnit());
        // The pattern 0.## keeps at most two decimals and drops trailing zeros, so 759.968 prints
        // as 759.97 and 25.0 as 25, using the locale's decimal separator.
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance(Locales.getLocale());
        numberFormat.applyPattern("0.##");
        conditionCode = snapshot.getConditionCode();
        // The same date string fills both displayDate and dateText, and its pattern comes from a
        // localized string resource.
        displayDate = dateText = snapshot.getDate().format(DateTimeFormatter.ofPattern(context.getString(Strings.forecast_date_format)));
        // "eeee" gives the full day-of-week name, e.g. Monday.
        dayName = snapshot.getDate().format(DateTimeFormatter.ofPattern("eeee"));
        // This is either the provider's own text or a text derived from the condition code,
        // depending on the descriptions setting.
        description = descriptions.useProviderText() ? snapshot.getDescription() : descriptions.describe(snapshot.getConditionCode());
        try {
            // Both units must be present even though only one is shown; otherwise a bullet is
            // shown. Math.round rounds half up, so 71.5 becomes 72 ("72°") and -0.5 becomes 0.
            if (snapshot.getTemperatureF() != null && snapshot.getTemperatureC() != null) {
                int round = Math.round((fahrenheit ? snapshot.getTemperatureF() : snapshot.getTemperatureC()).floatValue());
                temperature = String.format(Locales.getLocale(), "%d\u00b0", Integer.valueOf(round));
            } else {
                temperature = "\u2022";
            }
        } catch (NumberFormatException e1) {
            // A bad number falls back to the bullet and is logged, so the item is still built.
            temperature = "\u2022";
            ColorMathUtils.logThrowable(Log.ERROR, e1);
        }
        // This is a local because the final field may be assigned only once, after both the try
        // and the catch paths have set a value.
        String low;
        try {
            if (snapshot.getLowTemperatureF() != null && snapshot.getLowTemperatureC() != null) {
                int round = Math.round((fahrenheit ? snapshot.getLowTemperatureF() : snapshot.getLowTemperatureC()).floatValue());
                low = String.format(Locales.getLocale(), "%d\u00b0", Integer.valueOf(round));
            } else {
                low = "\u2022";
            }
        } catch (NumberFormatException e1) {
            low = "\u2022";
            ColorMathUtils.logThrowable(Log.ERROR, e1);
        }
        lowTemperature = low;
        // Without a details object the map gets no entries, and windSpeed, windDirection and
        // windDirectionText stay null.
        if (snapshot.getDetails() != null) {
            // The entry needs both the Fahrenheit and Celsius values.
            if (snapshot.getDetails().getFeelsLikeF() != null
                    && snapshot.getDetails().getFeelsLikeC() != null) {
                ForecastDetails values = snapshot.getDetails();
                int round = Math.round((fahrenheit ? values.getFeelsLikeF() : values.getFeelsLikeC()).floatValue());
                details.put(ChartValue.FEELSLIKE, new DetailRow(ChartValue.FEELSLIKE,
                        String.format(Locales.getLocale(), "%d\u00b0", Integer.valueOf(round)), 0));
            }
            // Negative percentages are skipped; 40 is shown as "40%" by plain concatenation,
            // without locale formatting.
            if (snapshot.getDetails().getPrecipitationChance() != null
                    && snapshot.getDetails().getPrecipitationChance().intValue() >= 0) {
                details.put(ChartValue.POPCHANCE, new DetailRow(ChartValue.POPCHANCE,
                        snapshot.getDetails().getPrecipitationChance() + "%", 0));
            }
            // The entry is gated on the inch value only, and the chosen unit then decides which
            // amount is read. Any unit other than "MILLIMETERS" falls back to inches.
            if (snapshot.getDetails().getRainInches() != null && snapshot.getDetails().getRainInches() >= 0.0F) {
                String precipitationUnit = units.getPrecipitationUnit();
                float amount;
                String unitLabel;
                switch (precipitationUnit) {
                    case "MILLIMETERS":
                        amount = snapshot.getDetails().getRainMillimeters();
                        unitLabel = context.getString(Strings.unit_mm);
                        break;
                    case "INCHES":
                    default:
                        amount = snapshot.getDetails().getRainInches();
                        unitLabel = context.getString(Strings.unit_in);
                        break;
                }
                details.put(ChartValue.POPRAIN, new DetailRow(ChartValue.POPRAIN,
                        String.format(Locales.getLocale(), "%s %s", numberFormat.format(amount), unitLabel), 0));
            }
            // Snow follows the rain pattern, but millimetres are derived from centimetres: 2.5 cm
            // times 10 gives 25 mm.
            if (snapshot.getDetails().getSnowInches() != null && snapshot.getDetails().getSnowInches() >= 0.0F) {
                String precipitationUnit = units.getPrecipitationUnit();
                float amount;
                String unitLabel;
                switch (precipitationUnit) {
                    case "MILLIMETERS":
                        // snow depth is given in centimeters
                        amount = snapshot.getDetails().getSnowCentimeters() * 10.0F;
                        unitLabel = context.getString(Strings.unit_mm);
                        break;
                    case "INCHES":
                    default:
                        amount = snapshot.getDetails().getSnowInches();
                        unitLabel = context.getString(Strings.unit_in);
                        break;
                }
                details.put(ChartValue.POPSNOW, new DetailRow(ChartValue.POPSNOW,
                        String.format(Locales.getLocale(), "%s %s", numberFormat.format(amount), unitLabel), 0));
            }
            if (snapshot.getDetails().getCloudiness() != null && snapshot.getDetails().getCloudiness().intValue() >= 0) {
                details.put(ChartValue.POPCLOUDINESS, new DetailRow(ChartValue.POPCLOUDINESS,
                        snapshot.getDetails().getCloudiness() + "%", 0));
            }
            // Unlike the percentages above, humidity has no range check.
            if (snapshot.getDetails().getHumidity() != null) {
                details.put(ChartValue.HUMIDITY, new DetailRow(ChartValue.HUMIDITY,
                        String.format(Locales.getLocale(), "%d%%", snapshot.getDetails().getHumidity()), 0));
            }
            // The same both-values rule as feels-like applies.
            if (snapshot.getDetails().getDewPointF() != null
                    && snapshot.getDetails().getDewPointC() != null) {
                details.put(ChartValue.DEWPOINT, new DetailRow(ChartValue.DEWPOINT,
                        String.format(Locales.getLocale(), "%d\u00b0",
                                Integer.valueOf(fahrenheit ? Math.round(snapshot.getDetails().getDewPointF().floatValue())
                                        : Math.round(snapshot.getDetails().getDewPointC().floatValue()))), 0));
            }
            // Only non-negative readings pass, and the UV row is built from a UvIndex object
            // rather than from a formatted string.
            if (snapshot.getDetails().getUvIndex() != null && snapshot.getDetails().getUvIndex() >= 0.0F) {
                UvIndex uvIndex = new UvIndex(snapshot.getDetails().getUvIndex());
                details.put(ChartValue.UV, new DetailRow(uvIndex));
            }
            // Millibar is used as given. mmHg is derived from inHg at 25.4 mm per inch, so 29.92
            // inHg becomes 759.968 and prints as 759.97. Any other unit shows inHg.
            if (snapshot.getDetails().getPressureInHg() != null && snapshot.getDetails().getPressureMillibar() != null) {
                String pressureUnit = units.getPressureUnit();
                float pressure;
                String unitLabel;
                switch (pressureUnit) {
                    case "MILLIBAR":
                        pressure = snapshot.getDetails().getPressureMillibar();
                        unitLabel = context.getString(Strings.unit_mBar);
                        break;
                    case "MMMERCURY":
                        pressure = snapshot.getDetails().getPressureInHg() * 25.4F;
                        unitLabel = context.getString(Strings.unit_mmHg);
                        break;
                    case "INMERCURY":
                    default:
                        pressure = snapshot.getDetails().getPressureInHg();
                        unitLabel = context.getString(Strings.unit_inHg);
                        break;
                }
                details.put(ChartValue.PRESSURE, new DetailRow(ChartValue.PRESSURE,
                        String.format(Locales.getLocale(), "%s %s", numberFormat.format(pressure), unitLabel), 0));
            }
            // Requires both speeds, a non-negative mph and a non-negative direction; only then are
            // the wind fields set. m/s is computed from km/h, so 18 km/h / 3.6 gives 5 m/s.
            if (snapshot.getDetails().getWindSpeedMph() != null && snapshot.getDetails().getWindSpeedKph() != null
                    && snapshot.getDetails().getWindSpeedMph() >= 0.0F && snapshot.getDetails().getWindDirection() != null
                    && snapshot.getDetails().getWindDirection().intValue() >= 0) {
                String speedUnit = units.getSpeedUnit();
                int speed;
                String unitLabel;
                switch (speedUnit) {
                    case "KMPH":
                        speed = Math.round(snapshot.getDetails().getWindSpeedKph().floatValue());
                        unitLabel = context.getString(Strings.unit_kph);
                        break;
                    case "MSEC":
                        speed = Math.round(snapshot.getDetails().getWindSpeedKph().floatValue() / 3.6F);
                        unitLabel = context.getString(Strings.unit_msec);
                        break;
                    case "MPH":
                    default:
                        speed = Math.round(snapshot.getDetails().getWindSpeedMph().floatValue());
                        unitLabel = context.getString(Strings.unit_mph);
                        break;
                }
                windSpeed = String.format(Locales.getLocale(), "%d %s", Integer.valueOf(speed), unitLabel);
                // The row's rotation is the direction plus 180 with no wrapping: 90 gives 270, and
                // 270 gives 450.
                windDirection = snapshot.getDetails().getWindDirection();
                windDirectionText = WindFormat.toCompassText(windDirection);
                // the arrow points where the wind blows to
                details.put(ChartValue.WINDSPEED, new DetailRow(ChartValue.WINDSPEED,
                        String.format(Locales.getLocale(), "%s, %s", windSpeed, windDirectionText), windDirection + 180));
            }
            // Gusts use the same speed conversion but need no direction, and they leave the wind
            // fields untouched.
            if (snapshot.getDetails().getWindGustMph() != null && snapshot.getDetails().getWindGustKph() != null
                    && snapshot.getDetails().getWindGustMph() >= 0.0F) {
                String speedUnit = units.getSpeedUnit();
                int speed;
                String unitLabel;
                switch (speedUnit) {
                    case "KMPH":
                        speed = Math.round(snapshot.getDetails().getWindGustKph().floatValue());
                        unitLabel = context.getString(Strings.unit_kph);
                        break;
                    case "MSEC":
                        speed = Math.round(snapshot.getDetails().getWindGustKph().floatValue() / 3.6F);
                        unitLabel = context.getString(Strings.unit_msec);
                        break;
                    case "MPH":
                    default:
                        speed = Math.round(snapshot.getDetails().getWindGustMph().floatValue());
                        unitLabel = context.getString(Strings.unit_mph);
                        break;
                }
                String gust = String.format(Locales.getLocale(), "%d %s", Integer.valueOf(speed), unitLabel);
                details.put(ChartValue.WINDGUST, new DetailRow(ChartValue.WINDGUST, gust, 0));
            }
            // Gated on miles only; any unit other than "KILOMETERS" shows rounded miles, so 6.2
            // shows as 6.
            if (snapshot.getDetails().getVisibilityMiles() != null && snapshot.getDetails().getVisibilityMiles() >= 0.0F) {
                String distanceUnit = units.getDistanceUnit();
                int distance;
                String unitLabel;
                switch (distanceUnit) {
                    case "KILOMETERS":
                        distance = Math.round(snapshot.getDetails().getVisibilityKm().floatValue());
                        unitLabel = context.getString(Strings.unit_kilometers);
                        break;
                    case "MILES":
                    default:
                        distance = Math.round(snapshot.getDetails().getVisibilityMiles().floatValue());
                        unitLabel = context.getString(Strings.unit_miles);
                        break;
                }
                details.put(ChartValue.VISIBILITY, new DetailRow(ChartValue.VISIBILITY,
                        String.format(Locales.getLocale(), "%d %s", Integer.valueOf(distance), unitLabel), 0));
            }
        }
        // With exactly two segments, two line separators put a blank line between their
        // temperatures; with any other count only the first is used.
        if (segments.length > 0) {
            try {
                boolean hasSecond = segments.length == 2;
                StringBuilder builder = new StringBuilder();
                WeatherSegment first = segments[0];
                builder.append(fahrenheit ? first.getTemperatureF() : first.getTemperatureC());
                if (hasSecond) {
                    builder.append(util.AddressMapper.getLineSeparator());
                    builder.append(util.AddressMapper.getLineSeparator());
                    WeatherSegment second = segments[1];
                    builder.append(fahrenheit ? second.getTemperatureF() : second.getTemperatureC());
                }
                segmentText = builder.toString();
            } catch (Exception e1) {
                // Any exception while reading the segments is only logged at debug level, and
                // segmentText stays null.
                ColorMathUtils.logThrowable(Log.DEBUG, e1);
            }
        }
        // These copies run last, once every display value is set. The mapping is by position, not
        // by name: wind speed goes into iconName and the compass text into iconCode.
        note = conditionCode;
        title = description;
        subtitle = displayDate;
        footer = dateText;
        summary = dayName;
        label = temperature;
        iconName = windSpeed;
        iconCode = windDirectionText;
        // Without wind data this falls back to 0; otherwise it holds the raw direction in degrees.
        priority = windDirection != null ? windDirection : 0;
    }

    /**
     * Requires the exact same class and base-class equality, then compares lowTemperature and
     * segmentText, treating two nulls as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        DailyForecastItem other = (DailyForecastItem) obj;
        String str = this.lowTemperature;
        String str2 = other.lowTemperature;
        if (str != null) {
            if (!str.equals(str2)) {
                return false;
            }
        } else if (str2 != null) {
            return false;
        }
        String str3 = this.segmentText;
        String str4 = other.segmentText;
        return str3 != null ? str3.equals(str4) : str4 == null;
    }

    @Override
    public final int hashCode() {
        // The hash is (base × 31 + hash(low)) × 31 + hash(segment), with null counting as 0, so it
        // uses the same fields equals compares.
        int hashCode = (super.hashCode() + 0) * 31;
        String str = this.lowTemperature;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.segmentText;
        return hashCode2 + (str2 != null ? str2.hashCode() : 0);
    }
}
