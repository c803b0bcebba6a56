/*
 * Keeps BaseWeatherProvider.refreshWeather's local values between suspension points. Its weather,
 * source and handler fields persist across steps, and label marks where execution resumes.
 */
package app.weather2;

import com.torraria.shared_resources.weatherdata.model.WeatherData;

public final class WeatherFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final BaseWeatherProvider provider;
    public WeatherData weather;
    public Object sourceObject;
    public app.analytics.CrashReportHandler location;

    public int label;
    public Object result;

    public WeatherFetchContinuation(BaseWeatherProvider baseWeatherProvider, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.provider = baseWeatherProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, so refreshWeather, called again with a null argument,
        // continues from the state stored here rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return BaseWeatherProvider.refreshWeather(this.provider, null, this);
    }
}
