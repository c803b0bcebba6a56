package app.weather.lambdas;

import app.database.WeatherRepository;
import app.weather.ui.ForecastPagingSource;
import app.weather.ui.WeatherViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Paging-source factories of the weather view models, picked by kind. Kind 10 (owner a
 * WeatherViewModel): a new source of the daily forecast of the view model's current location,
 * read from the weather database.
 */
public final class SourceFactoryLambda implements Function0<Object> {
    public final Object owner;
    public final int kind;

    public SourceFactoryLambda(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 10: {
                WeatherViewModel viewModel = (WeatherViewModel) owner;
                return new ForecastPagingSource(viewModel.currentLocation, (WeatherRepository) viewModel.weatherStore);
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
