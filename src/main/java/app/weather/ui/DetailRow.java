/*
 * Builds one labelled row with an icon for the details view. The general constructor takes any
 * ChartValue kind together with a ready value text and a sort order. The MoonPhase, Beaufort,
 * AirQuality2 and UvIndex constructors fix the kind, set order to 0 and turn the reading into a
 * localized value text. Each constructor reads its strings through the context of the shared
 * holder and picks label and icon by the ordinal of the kind or the reading.
 */
package app.weather.ui;

import android.content.Context;

import app.compat.Strings;

import com.torraria.shared_resources.weatherdata.model.AirQuality2;
import com.torraria.shared_resources.weatherdata.model.Beaufort;
import com.torraria.shared_resources.weatherdata.model.MoonPhase;
import com.torraria.shared_resources.weatherdata.model.UvIndex;

import app.locale.Locales;

/**
 * Wrapper to aid readability in the details view
 */
public final class DetailRow {
    /**
     * The measurement the row shows; in the general constructor it also selects the label and the
     * icon.
     */
    public final ChartValue kind;
    /**
     * Localized caption; null when the kind's ordinal has no case in the general constructor.
     */
    public       String     label;
    /**
     * Icon character for the row; null in the same cases as label, and also for a moon phase or
     * Beaufort ordinal outside its switch.
     */
    public       String     icon;
    /**
     * Shown text: either the caller's string or a localized text derived from a reading. It is
     * public and mutable, so it can be replaced after construction.
     */
    public       CharSequence     value;
    /**
     * Sort position of the row; 0 unless a value is passed to the three-argument constructor.
     */
    public final int        order;

    public DetailRow(ChartValue kind, String value) {
        this(kind, value, 0);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DetailRow.class != o.getClass()) {
            return false;
        }

        final DetailRow that = (DetailRow) o;

        // kind is compared by identity, which is exact for enum constants; label, icon and value
        // are compared null-safely with equals.
        return order == that.order
                && kind  == that.kind &&
                (label != null ? label.equals(that.label) : that.label == null)
                && (icon  != null ? icon .equals(that.icon ) : that.icon  == null)
                && (value != null ? value.equals(that.value) : that.value == null);
    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, so equal rows hash alike.
        int result = kind  != null ? kind .hashCode() : 0;
        result = (31 * result) + (label != null ? label.hashCode() : 0);
        result = (31 * result) + (icon  != null ? icon .hashCode() : 0);
        result = (31 * result) + (value != null ? value.hashCode() : 0);
        result = (31 * result) + order;
        return result;
    }

    public DetailRow(
            ChartValue kind,
            String     value,
            int        order) {

        Context context = com.bumptech.glide.GlideHolder.instance().context();

        this.kind  = kind;
        // The switch is on kind.ordinal(), so the case numbers follow the declaration order of
        // ChartValue, and reordering its constants changes which label each kind gets. An ordinal
        // of 22 or more matches no case and leaves label and icon null.
        switch(kind.ordinal()) {
            case 0: {
                this.label = context.getString(Strings.label_sunrise); this.icon = "\uf051"; break;
            }
            case 1: {
                this.label = context.getString(Strings.label_sunset); this.icon = "\uf052"; break;
            }
            case 2: {
                // Feels-like (case 2) and dew point (case 12) share one icon, and so do wind gust
                // (case 4) and air quality (case 18).
                this.label = context.getString(Strings.label_feelslike); this.icon = "\uf055"; break;
            }
            case 3: {
                this.label = context.getString(Strings.label_wind); this.icon = "\uf0b1"; break;
            }
            case 4: {
                this.label = context.getString(Strings.label_windgust); this.icon = "\uf011"; break;
            }
            case 5: {
                this.label = context.getString(Strings.label_humidity); this.icon = "\uf07a"; break;
            }
            case 6: {
                this.label = context.getString(Strings.label_pressure); this.icon = "\uf079"; break;
            }
            case 7: {
                this.label = context.getString(Strings.label_visibility); this.icon = "\uf014"; break;
            }
            case 8: {
                this.label = context.getString(Strings.label_cloudiness); this.icon = "\uf013"; break;
            }
            case 9: {
                this.label = context.getString(Strings.label_chance); this.icon = "\uf084"; break;
            }
            case 10: {
                this.label = context.getString(Strings.label_qpf_rain); this.icon = "\uf04e"; break;
            }
            case 11: {
                this.label = context.getString(Strings.label_qpf_snow); this.icon = "\uf076"; break;
            }
            case 12: {
                this.label = context.getString(Strings.label_dewpoint); this.icon = "\uf055"; break;
            }
            case 13: {
                this.label = context.getString(Strings.label_moonrise); this.icon = "\uf0c9"; break;
            }
            case 14: {
                this.label = context.getString(Strings.label_moonset); this.icon = "\uf0ca"; break;
            }
            case 15: {
                this.label = context.getString(Strings.label_moonphase); this.icon = "\uf0eb"; break;
            }
            case 16: {
                this.label = context.getString(Strings.label_beaufort); this.icon = "\uf0b7"; break;
            }
            case 17: {
                this.label = context.getString(Strings.label_uv); this.icon = "\uf00d"; break;
            }
            case 18: {
                this.label = context.getString(Strings.label_airquality); this.icon = "\uf011"; break;
            }
            case 19: {
                this.label = context.getString(Strings.label_tree_pollen); this.icon = "\u2eee"; break;
            }
            case 20: {
                this.label = context.getString(Strings.label_grass_pollen); this.icon = "\u2eef"; break;
            }
            case 21: {
                this.label = context.getString(Strings.label_ragweed_pollen); this.icon = "\u2eed"; break;
            }
        }

        // The value is stored as given, whereas the reading constructors build it from localized
        // strings.
        this.value = value;
        this.order = order;
    }

    public DetailRow(final MoonPhase phase) {
        Context context = com.bumptech.glide.GlideHolder.instance().context();

        this.kind  = ChartValue.MOONPHASE;
        this.label = context.getString(Strings.label_moonphase);
        this.order = 0;

        // Ordinals 0 to 7 map to one icon and one phase name each, and the value is that name, not
        // a number; an ordinal outside 0–7 leaves icon and value null.
        switch(phase.ordinal()) {
            case 0: {
                this.icon  = "\uf095";
                this.value = context.getString(Strings.moonphase_new);
                break;
            }
            case 1: {
                this.icon  = "\uf0d2";
                this.value = context.getString(Strings.moonphase_waxcrescent);
                break;
            }
            case 2: {
                this.icon  = "\uf0d6";
                this.value = context.getString(Strings.moonphase_firstqtr);
                break;
            }
            case 3: {
                this.icon  = "\uf0d9";
                this.value = context.getString(Strings.moonphase_waxgibbous);
                break;
            }
            case 4: {
                this.icon  = "\uf0dd";
                this.value = context.getString(Strings.moonphase_full);
                break;
            }
            case 5: {
                this.icon  = "\uf0e0";
                this.value = context.getString(Strings.moonphase_wangibbous);
                break;
            }
            case 6: {
                this.icon  = "\uf0e4";
                this.value = context.getString(Strings.moonphase_lastqtr);
                break;
            }
            case 7: {
                this.icon  = "\uf0e7";
                this.value = context.getString(Strings.moonphase_wancrescent);
                break;
            }
        }
    }

    public DetailRow(final Beaufort beaufort) {
        Context context = com.bumptech.glide.GlideHolder.instance().context();

        this.kind  = ChartValue.BEAUFORT;
        this.label = context.getString(Strings.label_beaufort);
        this.order = 0;

        // Same pattern for Beaufort levels 0 to 12: each level gets its own icon and localized
        // name, so ordinal 5 gives the beaufort_5 text. Level 0's icon is the one the general
        // constructor gives ordinal 16, the Beaufort label.
        switch(beaufort.ordinal()) {
            case 0: {
                this.icon  = "\uf0b7";
                this.value = context.getString(Strings.beaufort_0);
                break;
            }
            case 1: {
                this.icon  = "\uf0b8";
                this.value = context.getString(Strings.beaufort_1);
                break;
            }
            case 2: {
                this.icon  = "\uf0b9";
                this.value = context.getString(Strings.beaufort_2);
                break;
            }
            case 3: {
                this.icon  = "\uf0ba";
                this.value = context.getString(Strings.beaufort_3);
                break;
            }
            case 4: {
                this.icon  = "\uf0bb";
                this.value = context.getString(Strings.beaufort_4);
                break;
            }
            case 5: {
                this.icon  = "\uf0bc";
                this.value = context.getString(Strings.beaufort_5);
                break;
            }
            case 6: {
                this.icon  = "\uf0bd";
                this.value = context.getString(Strings.beaufort_6);
                break;
            }
            case 7: {
                this.icon  = "\uf0be";
                this.value = context.getString(Strings.beaufort_7);
                break;
            }
            case 8: {
                this.icon  = "\uf0bf";
                this.value = context.getString(Strings.beaufort_8);
                break;
            }
            case 9: {
                this.icon  = "\uf0c0";
                this.value = context.getString(Strings.beaufort_9);
                break;
            }
            case 10: {
                this.icon  = "\uf0c1";
                this.value = context.getString(Strings.beaufort_10);
                break;
            }
            case 11: {
                this.icon  = "\uf0c2";
                this.value = context.getString(Strings.beaufort_11);
                break;
            }
            case 12: {
                this.icon  = "\uf0c3";
                this.value = context.getString(Strings.beaufort_12);
                break;
            }
        }
    }

    public DetailRow(final AirQuality2 airQuality) {
        Context context = com.bumptech.glide.GlideHolder.instance().context();

        // The label uses the short air-quality string, unlike case 18 of the general constructor,
        // although the icon is the same.
        this.kind  = ChartValue.AIRQUALITY;
        this.label = context.getString(Strings.label_airquality_short);
        this.icon  = "\uf011";
        this.order = 0;

        // The index picks its band text by the same limits as AirQualityItem and is formatted in
        // the current locale as "index, level". For example, 75 gives "75, " followed by the
        // 51–100 level text.
        if (airQuality.getAqi() < 51) {
            value = String.format(Locales.current(), "%d, %s",
                    airQuality.getAqi(), context.getString(Strings.aqi_level_0_50));
        } else if (airQuality.getAqi() < 101) {
            value = String.format(Locales.current(), "%d, %s",
                    airQuality.getAqi(), context.getString(Strings.aqi_level_51_100));
        } else if (airQuality.getAqi() < 151) {
            value = String.format(Locales.current(), "%d, %s",
                    airQuality.getAqi(), context.getString(Strings.aqi_level_101_150));
        } else if (airQuality.getAqi() < 201) {
            value = String.format(Locales.current(), "%d, %s",
                    airQuality.getAqi(), context.getString(Strings.aqi_level_151_200));
        } else if (airQuality.getAqi() < 301) {
            value = String.format(Locales.current(), "%d, %s",
                    airQuality.getAqi(), context.getString(Strings.aqi_level_201_300));
        } else if (airQuality.getAqi() >= 301) {
            value = String.format(Locales.current(), "%d, %s",
                    airQuality.getAqi(), context.getString(Strings.aqi_level_300));
        }
    }

    public DetailRow(final UvIndex uv) {
        Context context = com.bumptech.glide.GlideHolder.instance().context();

        this.kind  = ChartValue.UV;
        this.label = context.getString(Strings.label_uv);
        // The icon is fixed and is the same one the general constructor gives its UV case.
        this.icon  = "\uf00d";
        this.order = 0;

        // UV values pick a text by band limits < 3, < 6, < 8, < 11, then 11 and up. A value of 7
        // fails < 3 and < 6 and gets the uv_6 text.
        if (uv.getValue() < 3) {
            // value holds only the band text, not the UV number, unlike the air-quality row, which
            // shows the index as well.
            value = context.getString(Strings.uv_0);
        } else if (uv.getValue() < 6) {
            value = context.getString(Strings.uv_3);
        } else if (uv.getValue() < 8) {
            value = context.getString(Strings.uv_6);
        } else if (uv.getValue() < 11) {
            value = context.getString(Strings.uv_8);
        } else if (uv.getValue() >= 11) {
            value = context.getString(Strings.uv_11);
        }
    }
}
