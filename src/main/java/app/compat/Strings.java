/*
 * Holds constants equal to the generated string resource ids, so code using these names and code
 * using R.string load the same text. Each field is a plain copy of one id, listed in alphabetical
 * order rather than numeric order. A new entry needs its R.string resource to exist, or this class
 * will not compile.
 */
package app.compat;

import com.torraria.forecast.R;

/**
 * The app's string resource ids under the name some screens use for them; each one is the
 * generated {@code R.string} id.
 */
public final class Strings {
    /**
     * Six descriptions, named by ranges from 0_50 to 300. Alphabetical order puts 101_150 before
     * 51_100, so go by the suffix, not the position in the list.
     */
    public static final int aqi_desc_0_50 = R.string.aqi_desc_0_50;
    public static final int aqi_desc_101_150 = R.string.aqi_desc_101_150;
    public static final int aqi_desc_151_200 = R.string.aqi_desc_151_200;
    public static final int aqi_desc_201_300 = R.string.aqi_desc_201_300;
    public static final int aqi_desc_300 = R.string.aqi_desc_300;
    public static final int aqi_desc_51_100 = R.string.aqi_desc_51_100;
    /**
     * Six levels with the same range suffixes as the descriptions above, in the same alphabetical
     * order.
     */
    public static final int aqi_level_0_50 = R.string.aqi_level_0_50;
    public static final int aqi_level_101_150 = R.string.aqi_level_101_150;
    public static final int aqi_level_151_200 = R.string.aqi_level_151_200;
    public static final int aqi_level_201_300 = R.string.aqi_level_201_300;
    public static final int aqi_level_300 = R.string.aqi_level_300;
    public static final int aqi_level_51_100 = R.string.aqi_level_51_100;
    /**
     * Thirteen Beaufort texts, 0 to 12; 10, 11 and 12 sort right after 1.
     */
    public static final int beaufort_0 = R.string.beaufort_0;
    public static final int beaufort_1 = R.string.beaufort_1;
    public static final int beaufort_10 = R.string.beaufort_10;
    public static final int beaufort_11 = R.string.beaufort_11;
    public static final int beaufort_12 = R.string.beaufort_12;
    public static final int beaufort_2 = R.string.beaufort_2;
    public static final int beaufort_3 = R.string.beaufort_3;
    public static final int beaufort_4 = R.string.beaufort_4;
    public static final int beaufort_5 = R.string.beaufort_5;
    public static final int beaufort_6 = R.string.beaufort_6;
    public static final int beaufort_7 = R.string.beaufort_7;
    public static final int beaufort_8 = R.string.beaufort_8;
    public static final int beaufort_9 = R.string.beaufort_9;
    /**
     * forecast_date_format sits among the texts, but like the others it is only the resource id;
     * the string still has to be loaded from resources before use.
     */
    public static final int forecast_date_format = R.string.forecast_date_format;
    /**
     * Twenty-three label texts, from label_airquality to label_windgust, in alphabetical order.
     */
    public static final int label_airquality = R.string.label_airquality;
    public static final int label_airquality_short = R.string.label_airquality_short;
    public static final int label_beaufort = R.string.label_beaufort;
    public static final int label_chance = R.string.label_chance;
    public static final int label_cloudiness = R.string.label_cloudiness;
    public static final int label_dewpoint = R.string.label_dewpoint;
    public static final int label_feelslike = R.string.label_feelslike;
    public static final int label_grass_pollen = R.string.label_grass_pollen;
    public static final int label_humidity = R.string.label_humidity;
    public static final int label_moonphase = R.string.label_moonphase;
    public static final int label_moonrise = R.string.label_moonrise;
    public static final int label_moonset = R.string.label_moonset;
    public static final int label_pressure = R.string.label_pressure;
    public static final int label_qpf_rain = R.string.label_qpf_rain;
    public static final int label_qpf_snow = R.string.label_qpf_snow;
    public static final int label_ragweed_pollen = R.string.label_ragweed_pollen;
    public static final int label_sunrise = R.string.label_sunrise;
    public static final int label_sunset = R.string.label_sunset;
    public static final int label_tree_pollen = R.string.label_tree_pollen;
    public static final int label_uv = R.string.label_uv;
    public static final int label_visibility = R.string.label_visibility;
    public static final int label_wind = R.string.label_wind;
    public static final int label_windgust = R.string.label_windgust;
    /**
     * Eight moon phase names, one per moonphase_ resource.
     */
    public static final int moonphase_firstqtr = R.string.moonphase_firstqtr;
    public static final int moonphase_full = R.string.moonphase_full;
    public static final int moonphase_lastqtr = R.string.moonphase_lastqtr;
    public static final int moonphase_new = R.string.moonphase_new;
    public static final int moonphase_wancrescent = R.string.moonphase_wancrescent;
    public static final int moonphase_wangibbous = R.string.moonphase_wangibbous;
    public static final int moonphase_waxcrescent = R.string.moonphase_waxcrescent;
    public static final int moonphase_waxgibbous = R.string.moonphase_waxgibbous;
    /**
     * Ten unit texts, from unit_in to unit_msec, in alphabetical order.
     */
    public static final int unit_in = R.string.unit_in;
    public static final int unit_inHg = R.string.unit_inHg;
    public static final int unit_kilometers = R.string.unit_kilometers;
    public static final int unit_kph = R.string.unit_kph;
    public static final int unit_mBar = R.string.unit_mBar;
    public static final int unit_miles = R.string.unit_miles;
    public static final int unit_mm = R.string.unit_mm;
    public static final int unit_mmHg = R.string.unit_mmHg;
    public static final int unit_mph = R.string.unit_mph;
    public static final int unit_msec = R.string.unit_msec;
    /**
     * Five UV texts, with the number in each name kept as written; 11 sorts before 3.
     */
    public static final int uv_0 = R.string.uv_0;
    public static final int uv_11 = R.string.uv_11;
    public static final int uv_3 = R.string.uv_3;
    public static final int uv_6 = R.string.uv_6;
    public static final int uv_8 = R.string.uv_8;

    /**
     * No instances: the class only holds the constants.
     */
    private Strings() {
    }
}
