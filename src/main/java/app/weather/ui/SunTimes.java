/*
 * Formats a day's sunrise and sunset as clock times in the device's 12- or 24-hour style and keeps
 * the moon phase along with a DetailRow for it. Equality and hashing use only the phase and the
 * two formatted strings, so two days with the same clock times and phase compare equal.
 */
package app.weather.ui;

import android.content.Context;
import android.text.format.DateFormat;

import app.analytics.DateFormatter;
import com.bumptech.glide.GlideHolder;
import com.torraria.shared_resources.weatherdata.model.AstronomyData;
import com.torraria.shared_resources.weatherdata.model.MoonPhase;

import java.time.format.DateTimeFormatter;
import java.util.Objects;

public final class SunTimes {
    public MoonPhase astronomy;
    public String sunrise;
    public String sunset;
    public final DateTimeFormatter timeFormatter;
    public DetailRow detail;

    public SunTimes(AstronomyData astronomyData) {
        Context context = GlideHolder.instance().context();
        if (DateFormat.is24HourFormat(context)) timeFormatter = DateFormatter.localizedFormatter("HH:mm");
        else timeFormatter = DateFormatter.localizedFormatter("h:mm a");
        // A missing time, or one equal to DateFormatter.emptyDateTime(), leaves the text null
        // instead of formatted. Only the time of day is kept, so the date is dropped here.
        sunrise = astronomyData.getSunrise() != null && !Objects.equals(astronomyData.getSunrise(), DateFormatter.emptyDateTime())
                ? astronomyData.getSunrise().toLocalTime().format(timeFormatter)
                : null;
        sunset = astronomyData.getSunset() != null && !Objects.equals(astronomyData.getSunset(), DateFormatter.emptyDateTime())
                ? astronomyData.getSunset().toLocalTime().format(timeFormatter)
                : null;
        // Without moon data, both astronomy and detail stay null.
        if (astronomyData.getMoon() != null) {
            astronomy = astronomyData.getMoon().getPhase();
            detail = new DetailRow(astronomyData.getMoon().getPhase());
        }
    }

    /**
     * The phase is compared by reference with ==, and the formatter and detail row are left out;
     * hashCode uses the same three fields, so the two stay consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SunTimes that = (SunTimes) obj;
        boolean sameAstronomy = astronomy == that.astronomy;
        boolean sameSunrise = Objects.equals(this.sunrise, that.sunrise);
        boolean sameSunset = Objects.equals(sunset, that.sunset);
        if (!sameAstronomy || !sameSunrise || !sameSunset) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(astronomy, sunrise, sunset);
    }
}
