/*
 * One Observer class serves both of ForecastViewModel's subscriptions, choosing by type how each
 * LiveData change is written into the owner's outputs.
 */
package app.forecast;

import androidx.lifecycle.Observer;

import com.torraria.shared_resources.weatherdata.model.ForecastRow;

import java.util.List;

public final class ObserverAdapter implements Observer {

    // 0 observes the current weather, any other value the forecast list
    public final int type;
    public final ForecastViewModel owner;

    public ObserverAdapter(ForecastViewModel owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                ForecastRow snapshot = (ForecastRow) obj;
                // A null snapshot clears the daily forecasts.
                owner.currentWeather.setValue(snapshot != null ? snapshot.getItems() : null);
                owner.forecastDays.setValue(snapshot != null ? snapshot.getItems() : null);
                return;
            default:
                List list = (List) obj;
                // The hourly list is mapped twice, once per summary output; setValue delivers at
                // once and must run on the main thread, where LiveData calls onChanged.
                owner.currentSummary.setValue(owner.currentMapper.apply(list));
                owner.forecastSummaries.setValue(owner.forecastMapper.apply(list));
                return;
        }
    }
}
