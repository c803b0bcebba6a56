/*
 * Common base for forecast display items. The constructor takes the weather provider from the
 * geocoder holder and the settings from the app preferences, and starts an empty map of detail
 * rows sized to the number of ChartValue kinds. Subclasses fill the text, icon, priority and map
 * fields. Equality and hashing rest on those fields alone, never on the provider, the settings or
 * the condition texts.
 */
package app.weather.ui;

import app.session.LocationFetcher;
import app.weather2.DelegatingWeatherProvider;

import geocoding.GeocoderHolder;

import java.util.Objects;

import java.util.LinkedHashMap;

public abstract class BaseWeatherItem {
    public final DelegatingWeatherProvider  settings;
    public final LocationFetcher preferences;
    public String note;
    public String iconName;
    public String iconCode;
    public final LinkedHashMap valuesByKey;
    public int priority;

    public String title;
    public String subtitle;
    public String summary;
    public String footer;
    public String label;

    /** The unit settings (the same store as preferences), as the forecast items read them. */
    public final LocationFetcher units;
    /** Condition texts of the current provider. */
    public final ConditionTexts descriptions;
    /** The detail rows by ChartValue kind: the same map as valuesByKey. */
    public final LinkedHashMap details;

    public BaseWeatherItem() {
        this.settings    = GeocoderHolder.getInstance().getWeatherProvider();

        // The icon provider this returns is not kept.
        com.bumptech.glide.GlideHolder.instance().iconProvider();
        this.preferences = prefs.AppPreferences.environment().getSettings();

        // The capacity equals the number of ChartValue kinds, one slot per possible detail row;
        // LinkedHashMap keeps the rows in insertion order.
        this.valuesByKey = new LinkedHashMap<>(ChartValue.values().length);
        this.details = this.valuesByKey;
        this.units = this.preferences;
        this.descriptions = new ConditionTexts(this.settings);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        // getClass rather than instanceof, so two different subclasses are never equal, even when
        // every compared field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final BaseWeatherItem that = (BaseWeatherItem) o;

        return priority   == that.priority
               && Objects.equals(title       , that.title        )
               && Objects.equals(subtitle    , that.subtitle     )
               && Objects.equals(summary     , that.summary      )
               && Objects.equals(footer      , that.footer       )
               && Objects.equals(note        , that.note         )
               && Objects.equals(label       , that.label        )
               && Objects.equals(iconName    , that.iconName     )
               && Objects.equals(iconCode    , that.iconCode     )
               && Objects.equals(valuesByKey , that.valuesByKey  );
    }

    @Override
    public int hashCode() {
        // Combines the same ten fields that equals compares in a 31-multiplier chain, using 0 for
        // each null. The fields are mutable, so an item changed after it is put into a hash set is
        // no longer found there.
        int result = title       != null ? title      .hashCode() : 0;
        result = (31 * result) + (subtitle    != null ? subtitle   .hashCode() : 0);
        result = (31 * result) + (summary     != null ? summary    .hashCode() : 0);
        result = (31 * result) + (footer      != null ? footer     .hashCode() : 0);
        result = (31 * result) + (note        != null ? note       .hashCode() : 0);
        result = (31 * result) + (label       != null ? label      .hashCode() : 0);
        result = (31 * result) + priority;
        result = (31 * result) + (iconName    != null ? iconName   .hashCode() : 0);
        result = (31 * result) + (iconCode    != null ? iconCode   .hashCode() : 0);
        result = (31 * result) + (valuesByKey != null ? valuesByKey.hashCode() : 0);
        return result;
    }
}
