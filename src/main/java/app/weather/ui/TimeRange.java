/*
 * Holds a start and end time from astronomy data, their clock-time texts in the device's 12- or
 * 24-hour style, and a zone offset. Equality and hashing use the two texts and the offset, not the
 * underlying date-times.
 */
package app.weather.ui;

import android.content.Context;
import android.text.format.DateFormat;

import app.analytics.DateFormatter;
import com.bumptech.glide.GlideHolder;
import com.torraria.shared_resources.weatherdata.model.AstronomyData;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

public final class TimeRange {
    public final LocalDateTime end;
    public final DateTimeFormatter formatter;
    public final LocalDateTime start;
    public final String startText;
    public final String endText;
    public final ZoneOffset zoneOffset;

    public TimeRange(AstronomyData astro, ZoneOffset offset) {
        start = astro.getStartTime();
        end = astro.getEndTime();
        Context context = GlideHolder.instance().context();
        if (DateFormat.is24HourFormat(context)) formatter = DateFormatter.formatter("HH:mm");
        else formatter = DateFormatter.formatter("h:mm a");
        // Both times are formatted eagerly, so the data must supply non-null start and end times
        // or construction fails with a NullPointerException.
        startText = start.format(formatter);
        endText = end.format(formatter);
        zoneOffset = offset;
    }

    /**
     * The texts carry no date, so ranges of 06:00 to 18:00 on different days with the same offset
     * are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TimeRange that = (TimeRange) obj;
        boolean sameStart = this.startText.equals(that.startText);
        boolean sameEnd = this.endText.equals(that.endText);
        boolean sameZone = this.zoneOffset.equals(that.zoneOffset);
        if (!sameStart || !sameEnd || !sameZone) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(startText, endText, zoneOffset);
    }
}
