/*
 * Turns one hourly forecast into the display strings of a weather item. The constructor fills the
 * inherited title, time, icon, temperature and wind fields, then adds one DetailRow to valuesByKey
 * for each detail value the forecast carries. Every unit choice is read from UnitSettings at
 * construction, so a later change of units needs a new instance. The wind block must run before
 * the details block, because the wind speed row reuses the iconName and iconCode set there.
 */
package app.weather.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import app.analytics.DateFormatter;
import app.binding.BindingUtils;
import com.torraria.forecast.R;
import app.locale.Locales;
import util.AddressMapper;
import app.util.ColorMathUtils;

import com.bumptech.glide.GlideHolder;
import com.torraria.shared_resources.weatherdata.model.HourlyForecast;
import com.torraria.shared_resources.weatherdata.model.UvIndex;
import com.torraria.shared_resources.weatherdata.model.ForecastDetails;


import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class ConditionDetails extends BaseWeatherItem {
    /**
     * The source forecast; all display strings are derived from it once, in the constructor.
     */
    public final HourlyForecast model;

    public ConditionDetails(HourlyForecast weatherCondition) {
        model = weatherCondition;
        Context context = GlideHolder.instance().context();
        // Only the exact string "F" selects Fahrenheit; any other value, including null, uses
        // Celsius for the main, feels-like and dew point temperatures.
        boolean fahrenheit = "F".equals(UnitSettings.temperatureUnit());
        // The locale's number format is cast to DecimalFormat to apply "0.##", which prints at
        // most two decimals and drops trailing zeros. For example, 2.0 becomes "2", 1.5 stays
        // "1.5" and 0.333 becomes "0.33", with the locale's decimal separator.
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locales.current());
        df.applyPattern("0.##");

        title = weatherCondition.getSummary();
        // In 24-hour mode the weekday-and-time and time-only texts come from localized best
        // patterns for the skeletons "eeeHm" and "Hm". Otherwise fixed 12-hour patterns give the
        // weekday, hour and AM/PM marker, or just the hour and marker.
        if (DateFormat.is24HourFormat(context)) {
            subtitle = weatherCondition.getDateTime().format(DateFormatter.localizedFormatter(DateFormatter.bestPattern("eeeHm")));
            summary = weatherCondition.getDateTime().format(DateFormatter.localizedFormatter(DateFormatter.bestPattern("Hm")));
        } else {
            subtitle = weatherCondition.getDateTime().format(DateFormatter.localizedFormatter("eee h a"));
            summary = weatherCondition.getDateTime().format(DateFormatter.localizedFormatter("ha"));
        }
        footer = subtitle;
        // The icon is either the forecast's own icon value or one looked up from its summary text,
        // depending on IconResolver.useNativeIcon().
        String icon = IconResolver.useNativeIcon()
                ? weatherCondition.getIcon()
                : IconResolver.iconFor(weatherCondition.getSummary());
        note = icon;

        try {
            // Both units must be present even though only one is shown. The chosen value is
            // rounded to whole degrees, so 71.5 becomes "72°". A missing value or a
            // NumberFormatException leaves a bullet instead, and the exception is logged at error
            // level.
            if (weatherCondition.getTemperatureF() != null && weatherCondition.getTemperatureC() != null) {
                int value = Math.round(fahrenheit ? weatherCondition.getTemperatureF() : weatherCondition.getTemperatureC());
                label = String.format(Locales.current(), "%d\u00b0", value);
            } else {
                label = "\u2022";
            }
        } catch (NumberFormatException ex) {
            label = "\u2022";
            ColorMathUtils.logThrowable(Log.ERROR, ex);
        }

        // Wind text is built only when both speeds exist, the mph speed is not negative and a
        // non-negative direction exists; otherwise priority, iconCode and iconName are not
        // assigned here.
        if (weatherCondition.getWindSpeedMph() != null
                && weatherCondition.getWindSpeedKph() != null
                && weatherCondition.getWindSpeedMph() >= 0
                && weatherCondition.getWindDirection() != null
                && weatherCondition.getWindDirection() >= 0) {
            // The guard above already ensures the direction is non-null, so priority is simply the
            // direction value and iconCode is the text BindingUtils.compassDirection gives for it.
            priority = weatherCondition.getWindDirection() != null ? weatherCondition.getWindDirection() : 0;
            iconCode = BindingUtils.compassDirection(weatherCondition.getWindDirection());
            int windSpeed;
            String windUnit;
            // Unknown wind unit settings fall back to mph. Metres per second are derived from the
            // km/h value, so 18 km/h / 3.6 gives 5, and every unit is rounded to a whole number.
            switch (UnitSettings.windUnit()) {
                case "KMPH":
                    windSpeed = Math.round(weatherCondition.getWindSpeedKph());
                    windUnit = context.getString(R.string.unit_kph);
                    break;
                case "MSEC":
                    windSpeed = Math.round(weatherCondition.getWindSpeedKph() / 3.6f);
                    windUnit = context.getString(R.string.unit_msec);
                    break;
                case "MPH":
                default:
                    windSpeed = Math.round(weatherCondition.getWindSpeedMph());
                    windUnit = context.getString(R.string.unit_mph);
                    break;
            }
            iconName = String.format(Locales.current(), "%d %s", windSpeed, windUnit);
        }

        // Without a details object no rows are added, not even the wind speed row, because that
        // row is only built inside this block.
        if (weatherCondition.getDetails() != null) {
            // Shown only when both the Fahrenheit and Celsius values exist.
            if (weatherCondition.getDetails().getFeelsLikeF() != null
                    && weatherCondition.getDetails().getFeelsLikeC() != null) {
                ForecastDetails value = weatherCondition.getDetails();
                int temperature = Math.round(fahrenheit ? value.getFeelsLikeF() : value.getFeelsLikeC());
                valuesByKey.put(
                        ChartValue.FEELSLIKE,
                        new DetailRow(
                                ChartValue.FEELSLIKE,
                                String.format(Locales.current(), "%d\u00b0", temperature),
                                0
                        )
                );
            }

            // The chance is joined to a literal "%" by string concatenation rather than locale
            // formatting, so 40 becomes "40%"; cloud cover below uses the same form.
            if (weatherCondition.getDetails().getPrecipChance() != null && weatherCondition.getDetails().getPrecipChance() >= 0) {
                valuesByKey.put(
                        ChartValue.POPCHANCE,
                        new DetailRow(
                                ChartValue.POPCHANCE,
                                weatherCondition.getDetails().getPrecipChance() + "%",
                                0
                        )
                );
            }

            // Presence is tested on the inches value, whichever unit is then shown. Any
            // precipitation setting other than "MILLIMETERS" shows inches.
            if (weatherCondition.getDetails().getRainInches() != null && weatherCondition.getDetails().getRainInches() >= 0) {
                float amount;
                String unit;
                switch (UnitSettings.precipitationUnit()) {
                    case "MILLIMETERS":
                        amount = weatherCondition.getDetails().getRainMm();
                        unit = context.getString(R.string.unit_mm);
                        break;
                    case "INCHES":
                    default:
                        amount = weatherCondition.getDetails().getRainInches();
                        unit = context.getString(R.string.unit_in);
                        break;
                }
                valuesByKey.put(
                        ChartValue.POPRAIN,
                        new DetailRow(
                                ChartValue.POPRAIN,
                                String.format(Locales.current(), "%s %s", df.format(amount), unit),
                                0
                        )
                );
            }

            if (weatherCondition.getDetails().getSnowInches() != null && weatherCondition.getDetails().getSnowInches() >= 0) {
                float amount;
                String unit;
                switch (UnitSettings.precipitationUnit()) {
                    case "MILLIMETERS":
                        // Millimetres of snow are derived from centimetres times 10, so 2.5 cm
                        // shows as "25" with the millimetre unit.
                        amount = weatherCondition.getDetails().getSnowCm() * 10;
                        unit = context.getString(R.string.unit_mm);
                        break;
                    case "INCHES":
                    default:
                        amount = weatherCondition.getDetails().getSnowInches();
                        unit = context.getString(R.string.unit_in);
                        break;
                }
                valuesByKey.put(
                        ChartValue.POPSNOW,
                        new DetailRow(
                                ChartValue.POPSNOW,
                                String.format(Locales.current(), "%s %s", df.format(amount), unit),
                                0
                        )
                );
            }

            if (weatherCondition.getDetails().getCloudCover() != null && weatherCondition.getDetails().getCloudCover() >= 0) {
                valuesByKey.put(
                        ChartValue.POPCLOUDINESS,
                        new DetailRow(
                                ChartValue.POPCLOUDINESS,
                                weatherCondition.getDetails().getCloudCover() + "%",
                                0
                        )
                );
            }

            // Humidity has no negative check and is formatted with %d, so the value must be
            // integral; 65 gives "65%".
            if (weatherCondition.getDetails().getHumidity() != null) {
                valuesByKey.put(
                        ChartValue.HUMIDITY,
                        new DetailRow(
                                ChartValue.HUMIDITY,
                                String.format(Locales.current(), "%d%%", weatherCondition.getDetails().getHumidity()),
                                0
                        )
                );
            }

            // Dew point follows the same rule as the main temperature: both units must be present,
            // and the chosen one is rounded to whole degrees.
            if (weatherCondition.getDetails().getDewPointF() != null
                    && weatherCondition.getDetails().getDewPointC() != null) {
                int dewpoint = Math.round(fahrenheit ? weatherCondition.getDetails().getDewPointF() : weatherCondition.getDetails().getDewPointC());
                valuesByKey.put(
                        ChartValue.DEWPOINT,
                        new DetailRow(
                                ChartValue.DEWPOINT,
                                String.format(Locales.current(), "%d\u00b0", dewpoint),
                                0
                        )
                );
            }

            // Uses the DetailRow constructor that takes a UvIndex instead of a key, text and
            // number.
            if (weatherCondition.getDetails().getUvIndex() != null && weatherCondition.getDetails().getUvIndex() >= 0) {
                UvIndex uv = new UvIndex(weatherCondition.getDetails().getUvIndex());
                valuesByKey.put(ChartValue.UV, new DetailRow(uv));
            }

            // Both pressure readings must exist. Because default shares the first branch,
            // "INMERCURY" and any unknown setting show inches of mercury. Millimetres of mercury
            // are inches times 25.4, so 30 inHg shows as "762"; millibars use the separate mb
            // value.
            if (weatherCondition.getDetails().getPressureInHg() != null && weatherCondition.getDetails().getPressureMb() != null) {
                float pressure;
                String unit;
                switch (UnitSettings.pressureUnit()) {
                    case "INMERCURY":
                    default:
                        pressure = weatherCondition.getDetails().getPressureInHg();
                        unit = context.getString(R.string.unit_inHg);
                        break;
                    case "MMMERCURY":
                        pressure = weatherCondition.getDetails().getPressureInHg() * 25.4f;
                        unit = context.getString(R.string.unit_mmHg);
                        break;
                    case "MILLIBAR":
                        pressure = weatherCondition.getDetails().getPressureMb();
                        unit = context.getString(R.string.unit_mBar);
                        break;
                }
                valuesByKey.put(
                        ChartValue.PRESSURE,
                        new DetailRow(
                                ChartValue.PRESSURE,
                                String.format(Locales.current(), "%s %s", df.format(pressure), unit),
                                0
                        )
                );
            }

            // Joins the wind block's speed and direction texts with a comma and carries the
            // direction plus 180 instead of 0. For example, 90 gives 270 and 270 gives 450, which
            // is not wrapped back into 0 to 359.
            if (!AddressMapper.isNullOrBlank(iconName)) {
                valuesByKey.put(
                        ChartValue.WINDSPEED,
                        new DetailRow(
                                ChartValue.WINDSPEED,
                                String.format(Locales.current(), "%s, %s", iconName, iconCode),
                                priority + 180
                        )
                );
            }

            // Gusts follow the wind speed's unit rules and m/s derivation, gated on both gust
            // speeds existing and the mph gust not being negative; 36 km/h shows as 10 m/s.
            if (weatherCondition.getDetails().getWindGustMph() != null && weatherCondition.getDetails().getWindGustKph() != null && weatherCondition.getDetails().getWindGustMph() >= 0) {
                int windGust;
                String windUnit;
                switch (UnitSettings.windUnit()) {
                    case "KMPH":
                        windGust = Math.round(weatherCondition.getDetails().getWindGustKph());
                        windUnit = context.getString(R.string.unit_kph);
                        break;
                    case "MSEC":
                        windGust = Math.round(weatherCondition.getDetails().getWindGustKph() / 3.6f);
                        windUnit = context.getString(R.string.unit_msec);
                        break;
                    case "MPH":
                    default:
                        windGust = Math.round(weatherCondition.getDetails().getWindGustMph());
                        windUnit = context.getString(R.string.unit_mph);
                        break;
                }
                valuesByKey.put(
                        ChartValue.WINDGUST,
                        new DetailRow(
                                ChartValue.WINDGUST,
                                String.format(Locales.current(), "%d %s", windGust, windUnit),
                                0
                        )
                );
            }

            // Gated on the miles value. Any setting other than "KILOMETERS" shows miles, and
            // either value is rounded to whole units, so 9.6 km shows as 10.
            if (weatherCondition.getDetails().getVisibilityMiles() != null && weatherCondition.getDetails().getVisibilityMiles() >= 0) {
                int clarity;
                String clarityUnit;
                switch (UnitSettings.visibilityUnit()) {
                    case "KILOMETERS":
                        clarity = Math.round(weatherCondition.getDetails().getVisibilityKm());
                        clarityUnit = context.getString(R.string.unit_kilometers);
                        break;
                    case "MILES":
                    default:
                        clarity = Math.round(weatherCondition.getDetails().getVisibilityMiles());
                        clarityUnit = context.getString(R.string.unit_miles);
                        break;
                }
                valuesByKey.put(
                        ChartValue.VISIBILITY,
                        new DetailRow(
                                ChartValue.VISIBILITY,
                                String.format(Locales.current(), "%d %s", clarity, clarityUnit),
                                0
                        )
                );
            }
        }
    }
}
