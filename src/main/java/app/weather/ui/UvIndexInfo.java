/*
 * Derives the display values for a UV index reading: a band label and color from the raw value,
 * and an icon name from the whole-number index. It also gives a capped value for a progress bar
 * whose maximum is 11. All fields are computed once in the constructor, and equals and hashCode
 * cover the index, its capped form, the cap, the color, the icon and the label.
 */
package app.weather.ui;

import android.content.Context;
import android.graphics.Color;

import com.torraria.forecast.R;
import com.bumptech.glide.GlideHolder;
import com.torraria.shared_resources.weatherdata.model.UvIndex;

import java.util.Objects;

public final class UvIndexInfo {
    public final String icon;
    public final String label;
    public final int color;
    public final int maxUvIndex = 11;
    public final int uvIndex;
    public final int clampedUvIndex;
    public final int progress;
    public final int max;
    public final int value;
    public final String description;

    public UvIndexInfo(UvIndex uv) {
        Context context = GlideHolder.instance().context();
        // intValue truncates, so 7.9 becomes 7. The capped copy then limits large readings, so 14
        // shows as 11 on the bar.
        this.uvIndex = uv.getValue().intValue();
        this.clampedUvIndex = Math.min(uvIndex, maxUvIndex);

        // Bands are tested on the raw value, not the truncated one: 2.9 falls in the lowest band
        // while its icon uses 2, and 7.9 stays in the band below 8. The last branch, with no label
        // and color 0, runs only if every comparison above is false.
        if (uv.getValue() < 3) {
            this.label = context.getString(R.string.uv_0);
            this.color = Color.rgb(0x32, 0xcd, 0x32);
        } else if (uv.getValue() < 6) {
            this.label = context.getString(R.string.uv_3);
            this.color = Color.YELLOW;
        } else if (uv.getValue() < 8) {
            this.label = context.getString(R.string.uv_6);
            this.color = Color.rgb(0xff, 0xa5, 0x00);
        } else if (uv.getValue() < 11) {
            this.label = context.getString(R.string.uv_8);
            this.color = Color.rgb(189, 0, 53);
        } else if (uv.getValue() >= 11) {
            this.label = context.getString(R.string.uv_11);
            this.color = Color.rgb(170, 0, 255);
        } else {
            this.label = null;
            this.color = 0;
        }

        // Only whole values 1 to 11 get a numbered icon. The switch uses the uncapped index, so 0,
        // negative values and anything above 11 all share the plain name.
        switch (uvIndex) {
            case 1:  this.icon = "\uF00D-uv1";  break;
            case 2:  this.icon = "\uF00D-uv2";  break;
            case 3:  this.icon = "\uF00D-uv3";  break;
            case 4:  this.icon = "\uF00D-uv4";  break;
            case 5:  this.icon = "\uF00D-uv5";  break;
            case 6:  this.icon = "\uF00D-uv6";  break;
            case 7:  this.icon = "\uF00D-uv7";  break;
            case 8:  this.icon = "\uF00D-uv8";  break;
            case 9:  this.icon = "\uF00D-uv9";  break;
            case 10: this.icon = "\uF00D-uv10"; break;
            case 11: this.icon = "\uF00D-uv11"; break;
            default: this.icon = "\uF00D-uv";   break;
        }

        // The Now screen's UV panel: a bar of the capped index out of the cap, and the text
        // "index, label".
        this.progress = clampedUvIndex;
        this.max = maxUvIndex;
        this.value = uvIndex;
        this.description = label;
    }

    /**
     * progress, max, value and description are not compared, but each one copies a field that is.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        UvIndexInfo that = (UvIndexInfo) obj;
        if (uvIndex != that.uvIndex) return false;
        if (clampedUvIndex != that.clampedUvIndex) return false;
        if (maxUvIndex != that.maxUvIndex) return false;
        if (color != that.color) return false;
        if (!Objects.equals(icon, that.icon)) return false;
        return Objects.equals(label, that.label);
    }

    @Override
    public final int hashCode() {
        int result = icon != null ? icon.hashCode() : 0;
        result = 31 * result + uvIndex;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + clampedUvIndex;
        result = 31 * result + maxUvIndex;
        result = 31 * result + color;
        return result;
    }
}
