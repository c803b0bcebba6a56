package app.weather.ui;

/**
 * The kinds of weather detail shown as rows (DetailRow) in the details grid, the widgets and the
 * forecast items. DetailRow picks each row's label and icon by ordinal, so the order is fixed;
 * id is the kind's stable item id in the details adapter.
 */
public enum ChartValue {
    SUNRISE,
    SUNSET,
    FEELSLIKE,
    WINDSPEED,
    WINDGUST,
    HUMIDITY,
    PRESSURE,
    VISIBILITY,
    POPCLOUDINESS,
    POPCHANCE,
    POPRAIN,
    POPSNOW,
    DEWPOINT,
    MOONRISE,
    MOONSET,
    MOONPHASE,
    BEAUFORT,
    UV,
    AIRQUALITY,
    TREEPOLLEN,
    GRASSPOLLEN,
    RAGWEEDPOLLEN;

    public final int id;

    ChartValue() {
        this.id = ordinal();
    }
}
