/*
 * Maps a wind reading's Beaufort level to a position on a 0–12 scale and a colour, and keeps a
 * DetailRow with the localized name and icon of the same level.
 */
package app.weather.ui;

import android.graphics.Color;

import com.torraria.shared_resources.weatherdata.model.WindData;

/**
 * Visual styling for a Beaufort wind level.
 */
public final class ConditionStyle {
    public final DetailRow detail;
    public int index;
    /**
     * The index runs from 0 up to this value.
     */
    public final int categoryCount;
    public int color;

    public ConditionStyle(final WindData item) {
        detail = new DetailRow(item.getBeaufort());

        categoryCount = 12;

        // Each Beaufort level gets its own index and color.
        switch (item.getBeaufort().ordinal()) {
            case 0 : index = 0 ; color = -14774017; break;
            case 1 : index = 1 ; color = -16728065; break;
            case 2 : index = 2 ; color = -7876885 ; break;
            case 3 : index = 3 ; color = -13447886; break;
            case 4 : index = 4 ; color = -16711936; break;
            case 5 : index = 5 ; color = -5374161 ; break;
            case 6 : index = 6 ; color = -7278960 ; break;
            case 7 : index = 7 ; color = -32      ; break;
            case 8 : index = 8 ; color = -2448096 ; break;
            case 9 : index = 9 ; color = -23296   ; break;
            case 10: index = 10; color = -29696   ; break;
            case 11: index = 11; color = -47872   ; break;
            // Level 12 uses the same rgb(189, 0, 53) as the top AQI band in AirQualityItem.
            case 12: index = 12; color = Color.rgb(189, 0, 53); break;
            default: break;
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ConditionStyle.class != o.getClass()) {
            return false;
        }

        final ConditionStyle that = (ConditionStyle) o;

        // detail is compared null-safely, although the constructor always sets it; hashCode mixes
        // the same four fields.
        return index         == that.index
                && categoryCount  == that.categoryCount
                && color          == that.color
                && (detail        != null ? detail.equals(that.detail) : that.detail == null);
    }

    @Override
    public int hashCode() {
        int result = detail        != null ? detail.hashCode() : 0;
        result = (31 * result) + index;
        result = (31 * result) + categoryCount;
        result = (31 * result) + color;
        return result;
    }
}
