/*
 * Turns forecast entries into chart series for one measurement type at a time and keeps the result
 * in chartData. setSeries and buildPrecipSeries build a whole chart. createSeries picks the colour
 * and any fixed axis range for the type. addValueEntry turns each entry into a labelled point in
 * the user's units. Rain and snow may then get an axis ceiling, and the set is wrapped in LineData
 * under the labelFor caption. updateChart instead appends one hourly entry at a time, creating
 * chartData on first use and reusing its first data set afterwards; UV index (type 6) goes through
 * addColoredPoint into a bar series.
 */
package app.forecast;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;

import chart.AlertData;
import chart.AlertLoader;
import chart.BarChartSeries;
import chart.ChartPoint;
import chart.ChartValue;
import chart.LabeledEntry;
import chart.LineData;
import chart.LineDataSet;

import kotlin.collections.ArraysKt;

import com.torraria.forecast.R;
import com.torraria.shared_resources.weatherdata.model.DayForecast;
import com.torraria.shared_resources.weatherdata.model.ForecastEntry;
import com.torraria.shared_resources.weatherdata.model.HourlyForecast;
import com.torraria.shared_resources.weatherdata.model.MinutelyForecast;

import androidx.core.content.ContextCompat;

import app.analytics.DateFormatter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.locale.Locales;

import app.session.LocationFetcher;

public final class ForecastChartHelper {
    /**
     * Temperature, wind and precipitation unit choices are all read from this object each time a
     * point is built.
     */
    public final LocationFetcher settings = prefs.AppPreferences.environment().getSettings();
    /**
     * Holds the latest chart: setSeries and buildPrecipSeries replace it, while updateChart
     * creates it when null and otherwise adds to its first data set.
     */
    public AlertLoader chartData;

    // Chart types: 1 temperature, 4 wind, 5 humidity, 6 UV index, 7 rain amount,
    // 8 snow amount; every other type shows the precipitation chance.
    public static String labelFor(int type) {
        Context context = prefs.AppPreferences.environment().getContext();
        switch (type) {
            case 0:
                // Throwing null raises a NullPointerException, so type 0 is rejected here, as it
                // is in createSeries and addValueEntry.
                throw null;

            case 1:
                return context.getString(R.string.label_temperature);

            case 4:
                return context.getString(R.string.label_wind);

            case 5:
                return context.getString(R.string.label_humidity);

            case 6:
                return context.getString(R.string.label_uv);

            case 7:
                return context.getString(R.string.label_qpf_rain);

            case 8:
                return context.getString(R.string.label_qpf_snow);

            default:
                return context.getString(R.string.label_precipitation);
        }
    }

    /**
     * Returns the empty string for any entry that is neither a DayForecast nor an HourlyForecast,
     * so such points carry no x label.
     */
    public static String formatTimeLabel(final ForecastEntry entry) {
        String label = "";
        Context context = prefs.AppPreferences.environment().getContext();
        if (entry instanceof DayForecast) {
            DayForecast dailyEntry = (DayForecast) entry;
            // Daily labels use the localized pattern held in the forecast_date_format resource.
            label = dailyEntry.time().format(DateFormatter.formatter(
                context.getString(R.string.forecast_date_format)));
        } else if (entry instanceof HourlyForecast) {
            HourlyForecast hourEntry = (HourlyForecast) entry;
            // Hourly labels follow the device clock setting: the locale's best hour-minute pattern
            // in 24-hour mode, otherwise hour and AM/PM marker with no minutes, e.g. 3 PM.
            if (DateFormat.is24HourFormat(context)) {
                label = hourEntry.time().format(
                    DateFormatter.formatter(DateFormatter.bestPattern("Hm")));
            } else {
                label = hourEntry.time().format(DateFormatter.formatter("h a"));
            }
        }
        return label;
    }

    /**
     * Creates an empty series for the type with one colour and, for some types, a fixed axis
     * range; callers pass an empty list sized for the expected entries and then add points through
     * addValueEntry.
     */
    public static LineDataSet createSeries(
        final ArrayList entryList,
        final int type
    ) {
        Context context = prefs.AppPreferences.environment().getContext();
        int childCount;
        LineDataSet lineDataSet;
        switch (type) {
            case 0:
                throw null;

            // Types 1, 4, 7 and 8 get no axis range here; setSeries later gives 7 and 8 a floor
            // for the axis maximum.
            case 1:
                childCount = -47872;
                lineDataSet = new LineDataSet(entryList);
                lineDataSet.colors = ArraysKt.toList(new int[]{childCount});
                return lineDataSet;

            case 2:
            // Types 2 and 7 share one colour; type 2 is the minutely precipitation amount series
            // built by buildPrecipSeries.
            case 7:
                childCount = -16728065;
                lineDataSet = new LineDataSet(entryList);
                lineDataSet.colors = ArraysKt.toList(new int[]{childCount});
                return lineDataSet;

            case 4:
                childCount = -13726889;
                lineDataSet = new LineDataSet(entryList);
                lineDataSet.colors = ArraysKt.toList(new int[]{childCount});
                return lineDataSet;

            case 5:
                childCount = -7114533;
                lineDataSet = new LineDataSet(entryList);
                lineDataSet.colors = ArraysKt.toList(new int[]{childCount});
                // Humidity is a percentage, so the axis is fixed at 0 to 100.
                lineDataSet.axisMinimum = Float.valueOf(0.0f);
                lineDataSet.axisMaximum = Float.valueOf(100.0f);
                return lineDataSet;

            case 6:
                childCount = -23296;
                lineDataSet = new LineDataSet(entryList);
                lineDataSet.colors = ArraysKt.toList(new int[]{childCount});
                // The UV index gets a fixed 0 to 12 axis, the same range updateChart gives its UV
                // bar series.
                lineDataSet.axisMinimum = Float.valueOf(0.0f);
                lineDataSet.axisMaximum = Float.valueOf(12.0f);
                return lineDataSet;

            case 8:
                childCount = -7876885;
                lineDataSet = new LineDataSet(entryList);
                lineDataSet.colors = ArraysKt.toList(new int[]{childCount});
                return lineDataSet;

            default:
                // Type 3 and every unknown type land here, with the theme's primary colour and a 0
                // to 100 axis for precipitation chance.
                childCount = ContextCompat.getColor(context, R.color.colorPrimary);
                lineDataSet = new LineDataSet(entryList);
                lineDataSet.colors = ArraysKt.toList(new int[]{childCount});
                lineDataSet.axisMinimum = Float.valueOf(0.0f);
                lineDataSet.axisMaximum = Float.valueOf(100.0f);
                return lineDataSet;
        }
    }

    /**
     * Appends at most one point for entry to lineDataSet, pairing a numeric value with display
     * text in the user's units. Most types skip the entry silently when a needed value is null,
     * while the default precipitation type always adds a point. Each branch calls calcMinMax with
     * the new point before adding it to the entries.
     */
    public final void addValueEntry(final ForecastEntry entry,
                               final LineDataSet lineDataSet, final int type) {
        Context context = prefs.AppPreferences.environment().getContext();
        boolean isFahrenheit = "F".equals(settings.temperatureUnit());
        String label;
        DecimalFormat valueFormatter = (DecimalFormat) NumberFormat.getInstance(Locales.current());
        // Pattern 0.## keeps at most two decimals and drops trailing zeros, e.g. 0.256 prints as
        // 0.26 and 1.50 as 1.5, with the locale's decimal separator; rain and snow use it below.
        valueFormatter.applyPattern("0.##");
        label = formatTimeLabel(entry);
        float value;
        switch (type) {
            case 0:
                throw null;

            case 1:
                // Both temperatures must be present, otherwise the entry adds no point.
                if (entry.highTemperature() == null || entry.lowTemperature() == null) {
                    return;
                }
                value = isFahrenheit
                    ? entry.highTemperature()
                    : entry.lowTemperature();
                // Value and text both use the rounded temperature, e.g. 21.6 becomes 22 and the
                // text 22°.
                final LabeledEntry tempEntry = new LabeledEntry(
                    label,
                    new ChartValue(Math.round(value),
                        String.format(Locales.current(),"%d\u00B0", Math.round(value)))
                );
                lineDataSet.calcMinMax(tempEntry);
                lineDataSet.entries.add(tempEntry);

                break;
            case 4:

                // Both speeds must exist and the mph speed must be non-negative whichever unit is
                // displayed, so a negative mph reading drops the point.
                if (entry.values() != null
                    && entry.values().windMph() != null
                    && entry.values().windKph() != null
                    && entry.values().windMph() >= 0) {
                    float speed;
                    String windUnit = context.getString(R.string.unit_mph);
                    String summary;
                    // Any unit string other than KMPH or MSEC, MPH included, shows miles per hour
                    // with the mph label set above.
                    switch (settings.windUnit()) {
                        case "KMPH":
                            speed = entry.values().windKph();
                            windUnit = context.getString(R.string.unit_kph);
                            break;

                        case "MSEC":
                            // Metres per second come from the km/h value divided by 3.6, e.g. 36
                            // km/h gives 10 and the text 10 followed by the m/s unit.
                            speed = entry.values().windKph() / 3.6f;
                            windUnit = context.getString(R.string.unit_msec);
                            break;

                        case "MPH":
                        default:
                            speed = entry.values().windMph();

                    }
                    // The plotted value is rounded the same way as the text, so point and label
                    // agree.
                    summary = String.format(Locales.current(), "%d %s",
                        Math.round(speed), windUnit);

                    LabeledEntry windEntry = new LabeledEntry(
                        label,
                        new ChartValue(Math.round(speed), summary)
                    );
                    lineDataSet.calcMinMax(windEntry);
                    lineDataSet.entries.add(windEntry);
                }

                break;
            case 5:
                if (entry.values() != null
                    && entry.values().humidity() != null) {
                    // Humidity is plotted as given and printed with a percent sign, e.g. 65 gives
                    // 65%.
                    LabeledEntry humidityEntry = new LabeledEntry(
                        label,
                        new ChartValue(entry.values().humidity(),
                            String.format(Locales.current(),"%d%%", entry.values().humidity()))
                    );
                    lineDataSet.calcMinMax(humidityEntry);
                    lineDataSet.entries.add(humidityEntry);
                }
                break;
            case 6:
                if (entry.values() != null
                    && entry.values().uvIndex() != null) {
                    LabeledEntry uvIndexEntry = new LabeledEntry(
                        label,
                        new ChartValue(entry.values().uvIndex(),
                            String.format(Locales.current(), "%.1f", entry.values().uvIndex()))
                    );
                    lineDataSet.calcMinMax(uvIndexEntry);
                    lineDataSet.entries.add(uvIndexEntry);
                }
                break;

            case 7:
                // Rain needs both the inch and millimetre values; only the MILLIMETERS setting
                // switches away from inches, and any other setting keeps the inch value and label.
                if (entry.values() != null
                    && entry.values().rainInches() != null
                    && entry.values().rainMillimeters() != null) {
                    String units = context.getString(R.string.unit_in);
                    float amount = entry.values().rainInches();
                    switch (settings.precipUnit()) {
                        case "MILLIMETERS":
                            amount = entry.values().rainMillimeters();
                            units = context.getString(R.string.unit_mm);
                            break;
                    }
                    // E.g. 0.25 inches is shown as 0.25 followed by the inch unit.
                    String rainAmount = String.format(Locales.current(), "%s %s", 
                        valueFormatter.format(amount), units);
                    LabeledEntry qpfEntry = new LabeledEntry(
                        label,
                        new ChartValue(amount, rainAmount)
                    );
                    lineDataSet.calcMinMax(qpfEntry);
                    lineDataSet.entries.add(qpfEntry);
                }
                break;

            case 8:
                // Snow follows the same rule as rain: both amounts are required, and only
                // MILLIMETERS changes the unit.
                if (entry.values() != null
                    && entry.values().snowInches() != null
                    && entry.values().snowMillimeters() != null) {
                    String units = context.getString(R.string.unit_in);
                    float amount = entry.values().snowInches();
                    switch (settings.precipUnit()) {
                        case "MILLIMETERS":
                            amount = entry.values().snowMillimeters() * 10.0f;
                            units = context.getString(R.string.unit_mm);
                            break;
                    }
                    String snowAmount = String.format(Locales.current(), "%s %s", 
                        valueFormatter.format(amount), units);
                    LabeledEntry qpfEntry = new LabeledEntry(
                        label,
                        new ChartValue(amount, snowAmount)
                    );
                    lineDataSet.calcMinMax(qpfEntry);
                    lineDataSet.entries.add(qpfEntry);
                }
                break;

            default:
                // A missing or negative chance is plotted as 0% instead of being skipped, so this
                // type adds a point for every entry.
                if (entry.values() != null
                    && entry.values().precipChance() != null
                    && entry.values().precipChance() >= 0) {
                    LabeledEntry precipEntry = new LabeledEntry(
                        label,
                        new ChartValue(entry.values().precipChance(),
                            entry.values().precipChance() + "%")
                    );
                    lineDataSet.calcMinMax(precipEntry);
                    lineDataSet.entries.add(precipEntry);
                } else {
                    LabeledEntry precipEntry = new LabeledEntry(
                        label,
                        new ChartValue(0, "0%")
                    );
                    lineDataSet.calcMinMax(precipEntry);
                    lineDataSet.entries.add(precipEntry);
                }
        }

    }

    /**
     * Adds one bar for an hourly UV value, coloured by band; nothing is added when type is not 6
     * or the UV index is missing, so the series is left unchanged in those cases.
     */
    public static void addColoredPoint(final HourlyForecast entry,
                                        final BarChartSeries barChartSeries, final int type) {
        ChartPoint dataPoint;
        DecimalFormat entryFormatter = (DecimalFormat) NumberFormat.getInstance(Locales.current());
        entryFormatter.applyPattern("0.##");
        String label = formatTimeLabel(entry);
        if (type == 6 && entry.values() != null && entry.values().uvIndex() != null) {
            dataPoint = new ChartPoint(
                label,
                new ChartValue(entry.values().uvIndex(),
                    entryFormatter.format(entry.values().uvIndex()))
            );

            // set the color based on the uv index
            int chartColor;
            // Bands are half-open: below 3, 3 up to 6, 6 up to 8, 8 up to 11, and 11 or more, e.g.
            // 7.9 falls in the third band and 8.0 in the fourth.
            if (entry.values().uvIndex() < 3.0f) {
                chartColor = 0xFF32CD32;
            } else if (entry.values().uvIndex() < 6.0f) {
                chartColor = 0xFFFFFF00;
            } else if (entry.values().uvIndex() < 8.0f) {
                chartColor = 0xFFFFA500;
            } else if (entry.values().uvIndex() < 11.0f) {
                chartColor = Color.rgb(0xBD, 0x00, 0x35);
            } else if (entry.values().uvIndex() >= 11.0f) {
                chartColor = Color.rgb(0xAA, 0x00, 0xFF);
            } else {
                // A NaN index fails every comparison and ends here, sharing the third band's
                // colour.
                chartColor = 0xFFFFA500;
            }

            dataPoint.color = chartColor;
            barChartSeries.calcMinMax(dataPoint);
            barChartSeries.entries.add(dataPoint);
        }
    }

    /**
     * Rebuilds chartData from scratch for a whole list of entries of one type, discarding any
     * earlier chart; entries that addValueEntry skips add nothing, so the series can hold fewer
     * points than values.
     */
    public final void setSeries(final List<? extends ForecastEntry> values,
                                  final int type) {
        LineDataSet lineDataSet = createSeries(new ArrayList<>(values.size()), type);
        for (ForecastEntry entry : values) {
            // update from index 0 to size - 1 all values.
            addValueEntry(entry, lineDataSet, type);
        }
        if (type == 7 || type == 8) {
            // rain and snow keep a minimum axis maximum per unit
            switch (settings.precipUnit()) {
                case "MILLIMETERS":
                    // Each branch breaks out of the switch itself, so MILLIMETERS never falls
                    // through into the inch floors.
                    if (type == 8) {
                        lineDataSet.axisMinimum = Float.valueOf(0.0f);
                        // yMax is read after every entry has been added; the floors are 12.7 for
                        // snow and 7.6 for rain in millimetres, 0.5 and 0.3 in inches.
                        lineDataSet.axisMaximum =
                            Float.valueOf(Math.max(lineDataSet.yMax, 12.7f));

                        break;
                    } else {
                        lineDataSet.axisMinimum = Float.valueOf(0.0f);
                        lineDataSet.axisMaximum =
                            Float.valueOf(Math.max(lineDataSet.yMax, 7.6f));
                        break;
                    }

                case "INCHES":
                default:
                    if (type == 8) {
                        lineDataSet.axisMinimum = Float.valueOf(0.0f);
                        lineDataSet.axisMaximum =
                            Float.valueOf(Math.max(lineDataSet.yMax, 0.5f));

                        break;
                    } else {
                        lineDataSet.axisMinimum = Float.valueOf(0.0f);
                        // E.g. rain in inches peaking at 0.1 gets an axis top of 0.3, while a peak
                        // of 0.8 keeps 0.8.
                        lineDataSet.axisMaximum =
                            Float.valueOf(Math.max(lineDataSet.yMax, 0.3f));
                        break;
                    }
            }
        }

        // The single data set is wrapped with the caption from labelFor, and the new LineData
        // replaces chartData.
        final List dataSets = Collections.singletonList(lineDataSet);
        String label = labelFor(type);

        chartData = new LineData(label, dataSets);
    }

    /**
     * Builds a precipitation amount chart from minutely data, always as type 2; minutes with a
     * null or negative amount are left out entirely rather than plotted as zero.
     */
    public final void buildPrecipSeries(List<MinutelyForecast> precipValues) {
        LineDataSet lineDataSet =
            createSeries(new ArrayList<>(precipValues.size()), 2);
        for (MinutelyForecast precip : precipValues) {
            if (precip.amount() != null && precip.amount() >= 0) {
                Context context = prefs.AppPreferences.environment().getContext();
                DecimalFormat amountFormatter = (DecimalFormat)
                        NumberFormat.getInstance(Locales.current());
                amountFormatter.applyPattern("0.##");

                String label;
                // Minute labels keep the minutes even in 12-hour mode, e.g. 3:05 PM, unlike the
                // hourly labels from formatTimeLabel.
                if (DateFormat.is24HourFormat(context)) {
                    label = precip.time().format(DateFormatter.formatter(
                        DateFormatter.bestPattern("Hm")));
                } else {
                    label = precip.time().format(DateFormatter.formatter("h:mm a"));
                }
                float amount;
                String units;
                switch (settings.precipUnit()) {
                    case "MILLIMETERS":
                        // Amounts are taken as millimetres: shown unchanged here and converted
                        // below for inches.
                        amount = precip.amount();
                        units = context.getString(R.string.unit_mm);
                        break;

                    //default to inches.
                    case "INCHES":
                    default:
                        // 0.03937008 is inches per millimetre, e.g. 2.54 mm gives 0.1 in.
                        amount = precip.amount() * 0.03937008f;
                        units = context.getString(R.string.unit_in);
                }
                String description = String.format(Locales.current(),"%s %s",
                    amountFormatter.format(amount), units);
                LabeledEntry precipEntry = new LabeledEntry(
                    label,
                    new ChartValue(amount, description)
                );

                lineDataSet.calcMinMax(precipEntry);
                lineDataSet.entries.add(precipEntry);
            }
        }
        // Same axis rule as rain in setSeries: the top is the data maximum or 7.6 for millimetres
        // and 0.3 for inches, whichever is larger.
        switch (settings.precipUnit()) {
            case "MILLIMETERS":
                lineDataSet.axisMinimum = Float.valueOf(0.0f);
                lineDataSet.axisMaximum =
                    Float.valueOf(Math.max(lineDataSet.yMax, 7.6f));
                break;

            //default to inches
            case "INCHES":
            default:
                lineDataSet.axisMinimum = Float.valueOf(0.0f);
                lineDataSet.axisMaximum =
                    Float.valueOf(Math.max(lineDataSet.yMax, 0.3f));


        }

        final List dataSets = Collections.singletonList(lineDataSet);
        // labelFor(2) gives the general precipitation caption, since type 2 has no case of its
        // own.
        String label = labelFor(2);

        chartData = new LineData(label, dataSets);
    }

    @SuppressWarnings("unchecked")
    public final void updateChart(final HourlyForecast hourEntry, final int type) {
        if (type != 6) {
            if (null == chartData) {
                // First use: a fresh line series for the type, wrapped like setSeries does.
                LineDataSet lineDataSet = createSeries(new ArrayList<>(), type);
                addValueEntry(hourEntry, lineDataSet, type);
                final List dataSets = Collections.singletonList(lineDataSet);
                String label = labelFor(type);

                chartData = new LineData(label, dataSets);
            } else {
                addValueEntry(hourEntry,
                    (LineDataSet) chartData.getDataSet(0),
                    type
                );
            }
        } else {
            if (null == chartData) {
                // First UV entry: a bar series fixed to 0 to 12 and wrapped in AlertData rather
                // than LineData.
                final ArrayList dataPointList = new ArrayList<>();
                // the UV index is shown as colored bars
                BarChartSeries barChartSeries = new BarChartSeries(dataPointList);
                barChartSeries.axisMinimum = Float.valueOf(0.0f);
                barChartSeries.axisMaximum = Float.valueOf(12.0f);

                // If this first entry has no UV index, addColoredPoint adds nothing and the chart
                // starts empty.
                addColoredPoint(hourEntry, barChartSeries, type);

                String label = labelFor(type);

                chartData = new AlertData(label, barChartSeries);

            } else {
                addColoredPoint(hourEntry, (BarChartSeries) chartData.getDataSet(0), type);
            }
        }
        // Runs on every path, whether the chart was just created or one point was appended.
        chartData.notifyChanged();
    }
}
