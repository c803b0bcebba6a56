/*
 * Carries BaseWeatherProvider.loadAirQuality's state across suspension points. Its fields keep
 * values between steps, and label records which step to resume at.
 */
package app.weather2;

import com.torraria.shared_resources.weatherdata.model.WeatherData;

public final class LocationFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final BaseWeatherProvider owner;
    public BaseWeatherProvider provider;
    public location.LocationResult location;
    public WeatherData weather;
    public Object result;

    public int label;

    public LocationFetchContinuation(BaseWeatherProvider baseWeatherProvider, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = baseWeatherProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so loadAirQuality is re-entered
        // with null arguments and continues from the saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAirQuality(null, null, this);
    }
}
