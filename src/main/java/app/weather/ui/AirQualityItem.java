/*
 * Turns one AirQuality2 reading into what an air-quality row and panel display: a DetailRow
 * summary, the index with its band (level text, description and colour), six pollutant readings
 * with a band colour each, and a weekday name for days other than today. Everything is computed
 * once in the constructor, from the reading, the context of the shared holder and the current
 * date. bandColor reuses the constructor's band limits for each pollutant value. equals and
 * hashCode cover only the fields from detail through dayName; every later field is copied or
 * derived from those in the constructor.
 */
package app.weather.ui;

import android.content.Context;
import android.graphics.Color;

import app.analytics.DateFormatter;
import app.compat.Strings;

import com.torraria.shared_resources.weatherdata.model.AirQuality2;

import java.util.Objects;

/**
 * UI item describing air quality.
 */
public final class AirQualityItem {
    /**
     * Compact summary row that DetailRow builds from the same reading: the index followed by its
     * level name.
     */
    public final DetailRow detail;
    /**
     * aqi and aqiValue both take the reading's index, or 0 when the reading has none.
     */
    public final int            aqi;
    public String level;
    public String description;
    public final int            aqiValue;
    /**
     * Top of the progress scale; progress is capped at it, so an index of 350 draws as 301 of 301.
     */
    public final int            aqiCap;
    /**
     * ARGB colour of the index band, set by the band chain in the constructor.
     */
    public int color;
    public final String         station;
    /**
     * sunrise through dewPoint hold, in that order, the CO, NO2, O3, PM10, PM2.5 and SO2 readings;
     * any of them may be null, which bandColor turns into a null colour.
     */
    public final Integer        sunrise;
    public final Integer        sunset;
    public final Integer        moonrise;
    public final Integer        moonset;
    public final Integer        moonPhase;
    public final Integer        dewPoint;
    /**
     * Weekday name of the reading's date; it stays null when the date is missing or is today, and
     * title copies that null.
     */
    public String dayName;
    public String title;
    public int index;
    public int progress;
    public int maxProgress;
    public Integer coColor;
    public Integer no2Color;
    public Integer o3Color;
    public Integer pm10Color;
    public Integer pm25Color;
    public Integer so2Color;
    public String category;
    public int value;
    public int max;
    public String source;

    /**
     * Builds the item, picking the AQI level texts and color.
     */
    public AirQualityItem(final AirQuality2 airQuality) {
        // Level names and descriptions are resolved as localized resource strings through this
        // context.
        Context context = com.bumptech.glide.GlideHolder.instance().context();

        detail = new DetailRow(airQuality);

        // The top band starts at 301, so the bar's maximum equals the first index of the last
        // band.
        aqiCap = 301;
        aqi = airQuality.getAqi() != null ? airQuality.getAqi() : 0;

        aqiValue = airQuality.getAqi() != null ? airQuality.getAqi() : 0;
        // Bands are tested from the lowest upward, each with an exclusive upper limit: 0–50,
        // 51–100, 101–150, 151–200, 201–300, then 301 and above. An index of 120 fails < 51 and <
        // 101 and stops at < 151, giving the 101–150 texts and rgb(255, 153, 51).
        if (airQuality.getAqi() < 51) {
            color = -13447886;
            level = context.getString(Strings.aqi_level_0_50);
            description = context.getString(Strings.aqi_desc_0_50);
        } else if (airQuality.getAqi() < 101) {
            color = Color.rgb(255, 222, 51);
            level = context.getString(Strings.aqi_level_51_100);
            description = context.getString(Strings.aqi_desc_51_100);
        } else if (airQuality.getAqi() < 151) {
            color = Color.rgb(255, 153, 51);
            level = context.getString(Strings.aqi_level_101_150);
            description = context.getString(Strings.aqi_desc_101_150);
        } else if (airQuality.getAqi() < 201) {
            color = Color.rgb(204, 0, 51);
            level = context.getString(Strings.aqi_level_151_200);
            description = context.getString(Strings.aqi_desc_151_200);
        } else if (airQuality.getAqi() < 301) {
            color = Color.rgb(170, 0, 255);
            level = context.getString(Strings.aqi_level_201_300);
            description = context.getString(Strings.aqi_desc_201_300);
        } else if (airQuality.getAqi() >= 301) {
            color = Color.rgb(189, 0, 53);
            level = context.getString(Strings.aqi_level_300);
            description = context.getString(Strings.aqi_desc_300);
        }

        station = airQuality.getSource();

        sunrise = airQuality.getCo();
        sunset = airQuality.getNo2();
        moonrise = airQuality.getO3();
        moonset = airQuality.getPm10();
        moonPhase = airQuality.getPm25();
        dewPoint = airQuality.getSo2();

        // Only a date that differs from today's local date gets a name, formatted with the "eeee"
        // pattern, so today's row carries no day name.
        if (airQuality.getDate() != null &&
                !airQuality.getDate().isEqual(DateFormatter.now().toLocalDate())) {
            dayName = airQuality.getDate().format(DateFormatter.ofPattern("eeee"));
        }

        // The list item's date line, its index bar (0 to aqiCap) and one colour per pollutant,
        // in the AQI bands above; a pollutant without a reading gets no colour.
        title = dayName;
        index = aqi;
        // Clamps the bar to its maximum: an index of 420 gives progress 301 against maxProgress
        // 301, while 90 stays 90.
        progress = Math.min(aqi, aqiCap);
        maxProgress = aqiCap;
        coColor = bandColor(sunrise);
        no2Color = bandColor(sunset);
        o3Color = bandColor(moonrise);
        pm10Color = bandColor(moonset);
        pm25Color = bandColor(moonPhase);
        so2Color = bandColor(dewPoint);
        // The Now screen's air-quality panel: level name, index, bar maximum and data source.
        category = level;
        value = aqi;
        max = aqiCap;
        source = station;
    }

    /**
     * Primitives are compared with ==, detail with its own equals (the constructor always sets
     * it), and the rest null-safely through Objects.equals.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || AirQualityItem.class != o.getClass()) {
            return false;
        }

        final AirQualityItem that = (AirQualityItem) o;

        return                 aqi            == that.aqi
                && aqiValue        == that.aqiValue
                && aqiCap          == that.aqiCap
                && color           == that.color
                && detail.equals(that.detail)
                && Objects.equals(level       , that.level        )
                && Objects.equals(description, that.description)
                && Objects.equals(station     , that.station      )
                && Objects.equals(sunrise     , that.sunrise      )
                && Objects.equals(sunset      , that.sunset       )
                && Objects.equals(moonrise    , that.moonrise     )
                && Objects.equals(moonset     , that.moonset      )
                && Objects.equals(moonPhase   , that.moonPhase    )
                && Objects.equals(dewPoint    , that.dewPoint     )
                && Objects.equals(dayName     , that.dayName      );
    }

    /**
     * Hashes the same fifteen fields that equals compares, so equal items hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                detail,
                aqiValue     ,
                level        ,
                description  ,
                aqi          ,
                aqiCap       ,
                color        ,
                station      ,
                sunrise      ,
                sunset       ,
                moonrise     ,
                moonset      ,
                moonPhase    ,
                dewPoint     ,
                dayName      );
    }

    /** The colour of the AQI band value falls in (the bands of the constructor), or null without a value. */
    private static Integer bandColor(Integer value) {
        // A missing reading gets no colour rather than the lowest band's colour.
        if (value == null) {
            return null;
        }
        // Same limits as the index bands: a PM2.5 value of 160 falls in 151–200 and gets rgb(204,
        // 0, 51).
        if (value < 51) {
            return -13447886;
        } else if (value < 101) {
            return Color.rgb(255, 222, 51);
        } else if (value < 151) {
            return Color.rgb(255, 153, 51);
        } else if (value < 201) {
            return Color.rgb(204, 0, 51);
        } else if (value < 301) {
            return Color.rgb(170, 0, 255);
        }
        // Every value from 301 upward gets the top band's colour.
        return Color.rgb(189, 0, 53);
    }
}
