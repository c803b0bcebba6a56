/*
 * Tells DiffUtil how to match list items for several adapters, one item type per kind value.
 * areItemsTheSame decides whether an old and a new entry are the same thing, usually by one or two
 * key fields, and areContentsTheSame decides whether that entry needs rebinding, usually by full
 * equals. Both switch on the same kind, so a callback must only ever see items of its kind, or the
 * casts throw ClassCastException.
 */
package ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import chart.AlertData;
import chart.ChartEntry;
import app.forecast.ForecastChartHelper;
import app.forecast.HourlyForecastNowViewModel;
import location.LocationResult;
import kotlin.jvm.internal.Intrinsics;
import app.weather.ui.AirQualityItem;
import app.weather.ui.BaseWeatherItem;
import app.weather.ui.WeatherAlertViewModel;
import app.widget.AppEntry;

import java.util.Objects;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    // Selects which item type this callback compares.
    public final int kind;

    public ItemDiffCallback(int kind) {
        this.kind = kind;
    }

    /**
     * DiffUtil calls this first; only pairs it accepts are passed on to areContentsTheSame.
     */
    @Override
    public final boolean areItemsTheSame(Object old, Object _new) {
        // Values 0 to 6 pick a specific type; any other value falls through to AppEntry.
        switch (this.kind) {
            case 0 -> {
                LocationResult a = (LocationResult) old;
                LocationResult b = (LocationResult) _new;

                // checkNotNullParameter throws if either item is null, naming oldItem or newItem
                // in the message.
                Intrinsics.checkNotNullParameter(a, "oldItem");
                Intrinsics.checkNotNullParameter(b, "newItem");

                // Intrinsics.areEqual is a null-safe equals, so two locations whose query is null
                // count as the same item.
                return Intrinsics.areEqual(a.query, b.query);
            }
            case 1 -> {
                WeatherAlertViewModel a2 = (WeatherAlertViewModel) old;
                // No null checks here; two alerts with the same type and severity are one item
                // even if other fields differ, so a changed text shows as an update, not a removal
                // and insert.
                return a2.alertType == ((WeatherAlertViewModel) _new).alertType && a2.severity == ((WeatherAlertViewModel) _new).severity;
            }
            case 2 -> {
                AirQualityItem a3 = (AirQualityItem) old;
                AirQualityItem b2 = (AirQualityItem) _new;

                Intrinsics.checkNotNullParameter(a3, "oldItem");
                Intrinsics.checkNotNullParameter(b2, "newItem");

                // Objects.equals matches by day name, two null names included.
                return Objects.equals(a3.dayName, b2.dayName);
            }
            case 3 -> {
                // Both are cast to AlertData but held as ChartEntry, whose key field is compared.
                ChartEntry a4 = (AlertData) old;
                ChartEntry b3 = (AlertData) _new;

                Intrinsics.checkNotNullParameter(a4, "oldItem");
                Intrinsics.checkNotNullParameter(b3, "newItem");

                return Objects.equals(a4.key, b3.key);
            }
            case 4 -> {
                ForecastChartHelper a5 = (ForecastChartHelper) old;
                ForecastChartHelper b4 = (ForecastChartHelper) _new;

                Intrinsics.checkNotNullParameter(a5, "oldItem");
                Intrinsics.checkNotNullParameter(b4, "newItem");

                // Identity here uses the whole object's equals, while the contents check further
                // down compares only chartData.
                return a5.equals(b4);
            }
            case 5 -> {
                BaseWeatherItem a6 = (BaseWeatherItem) old;
                BaseWeatherItem b5 = (BaseWeatherItem) _new;

                Intrinsics.checkNotNullParameter(a6, "oldItem");
                Intrinsics.checkNotNullParameter(b5, "newItem");

                // Rows are matched by subtitle alone.
                return Objects.equals(a6.subtitle, b5.subtitle);
            }
            case 6 -> {
                HourlyForecastNowViewModel a7 = (HourlyForecastNowViewModel) old;
                HourlyForecastNowViewModel b6 = (HourlyForecastNowViewModel) _new;

                Intrinsics.checkNotNullParameter(a7, "oldItem");
                Intrinsics.checkNotNullParameter(b6, "newItem");

                // Hourly items are matched by their dayTime value.
                return Objects.equals(a7.dayTime, b6.dayTime);
            }
            default -> {
                AppEntry a8 = (AppEntry) old;
                AppEntry b7 = (AppEntry) _new;

                Intrinsics.checkNotNullParameter(a8, "oldItem");
                Intrinsics.checkNotNullParameter(b7, "newItem");

                // Both package and activity must match; for example, two entries from the same
                // package with different activities are separate items.
                return Objects.equals(a8.packageName, b7.packageName) && Objects.equals(a8.activityName, b7.activityName);
            }
        }
    }

    /**
     * Runs on pairs already matched; false reports a change for that position.
     */
    @Override
    public final boolean areContentsTheSame(Object old, Object _new) {
        switch (this.kind) {
            case 0 -> {
                LocationResult a = (LocationResult) old;
                LocationResult b = (LocationResult) _new;

                Intrinsics.checkNotNullParameter(a, "oldItem");
                Intrinsics.checkNotNullParameter(b, "newItem");

                // Full data equality, null-safe via areEqual.
                return Intrinsics.areEqual(a, b);
            }
            case 1 -> {
                // Objects.equals accepts nulls, unlike the identity check above, and otherwise
                // uses the model's equals.
                return Objects.equals((WeatherAlertViewModel) old, (WeatherAlertViewModel) _new);
            }
            case 2 -> {
                AirQualityItem a2 = (AirQualityItem) old;
                AirQualityItem b2 = (AirQualityItem) _new;

                Intrinsics.checkNotNullParameter(a2, "oldItem");
                Intrinsics.checkNotNullParameter(b2, "newItem");

                return a2.equals(b2);
            }
            case 3 -> {
                AlertData a3 = (AlertData) old;
                AlertData b3 = (AlertData) _new;

                Intrinsics.checkNotNullParameter(a3, "oldItem");
                Intrinsics.checkNotNullParameter(b3, "newItem");

                return a3.equals(b3);
            }
            case 4 -> {
                ForecastChartHelper a4 = (ForecastChartHelper) old;
                ForecastChartHelper b4 = (ForecastChartHelper) _new;

                Intrinsics.checkNotNullParameter(a4, "oldItem");
                Intrinsics.checkNotNullParameter(b4, "newItem");

                // Only chartData decides whether a chart row changed.
                return Objects.equals(a4.chartData, b4.chartData);
            }
            case 5 -> {
                BaseWeatherItem a5 = (BaseWeatherItem) old;
                BaseWeatherItem b5 = (BaseWeatherItem) _new;

                Intrinsics.checkNotNullParameter(a5, "oldItem");
                Intrinsics.checkNotNullParameter(b5, "newItem");

                return a5.equals(b5);
            }
            case 6 -> {
                HourlyForecastNowViewModel a6 = (HourlyForecastNowViewModel) old;
                HourlyForecastNowViewModel b6 = (HourlyForecastNowViewModel) _new;

                Intrinsics.checkNotNullParameter(a6, "oldItem");
                Intrinsics.checkNotNullParameter(b6, "newItem");

                return a6.equals(b6);
            }
            default -> {
                AppEntry a7 = (AppEntry) old;
                AppEntry b7 = (AppEntry) _new;

                Intrinsics.checkNotNullParameter(a7, "oldItem");
                Intrinsics.checkNotNullParameter(b7, "newItem");

                return a7.equals(b7);
            }
        }
    }
}
