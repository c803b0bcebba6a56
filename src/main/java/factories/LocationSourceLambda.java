package factories;

import app.database.WeatherRepository;
import app.weather.ui.HourlyPagingSource;
import app.weather.ui.WeatherViewModel;

import kotlin.jvm.functions.Function0;

import location.Location2;

/**
 * Paging-source factories that capture a view model and a location, picked by kind. Kind 2: a
 * new source of the location's hourly forecast (from the current hour on), read from the weather
 * database of the view model.
 */
public final class LocationSourceLambda implements Function0<Object> {
    public final int kind;
    public final Object owner;
    public final Location2 location;

    public LocationSourceLambda(int kind, Object owner, Location2 location) {
        this.kind = kind;
        this.owner = owner;
        this.location = location;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2: {
                WeatherViewModel viewModel = (WeatherViewModel) owner;
                return new HourlyPagingSource(location, (WeatherRepository) viewModel.weatherStore);
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
