package charts;

import android.content.Context;

import com.torraria.forecast.controls.graphs.RangeBarEntry;
import com.torraria.shared_resources.weatherdata.model.DayForecast;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import app.locale.Locales;
import app.session.LocationFetcher;

/**
 * Maps the daily forecasts to the columns of the Now screen's forecast range graph: the short day
 * name, and the high and low temperatures in the user's unit.
 */
public final class GraphDataMapper {
    private GraphDataMapper() {
    }

    /** Null gives null (the graph clears); items other than DayForecast are skipped. */
    public static List<RangeBarEntry> toGraphData(Context context, List<?> forecasts) {
        if (forecasts == null) {
            return null;
        }
        LocationFetcher settings = prefs.AppPreferences.environment().getSettings();
        boolean fahrenheit = "F".equals(settings.getTemperatureUnit());
        DateTimeFormatter dayFormat = DateTimeFormatter.ofPattern("eee", Locales.current());
        List<RangeBarEntry> entries = new ArrayList<>(forecasts.size());
        for (Object item : forecasts) {
            if (!(item instanceof DayForecast)) {
                continue;
            }
            DayForecast day = (DayForecast) item;
            String label = day.getDate() != null ? day.getDate().format(dayFormat) : null;
            Float high = fahrenheit ? day.getTemperatureF() : day.getTemperatureC();
            Float low = fahrenheit ? day.getLowTemperatureF() : day.getLowTemperatureC();
            entries.add(new RangeBarEntry(label, high, low));
        }
        return entries;
    }
}
