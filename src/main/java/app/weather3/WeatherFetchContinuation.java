/*
 * Holds the saved state of one suspended call to AccuWeatherProvider.updateWeatherData, including
 * location, provider, label and weather data fields, so the call can pick up where it stopped.
 */
package app.weather3;

import com.torraria.shared_resources.weatherdata.model.WeatherData;
import location.Location2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WeatherFetchContinuation extends ContinuationImpl {
   public Object savedState;
   public Object savedArg;
   public Location2 callerContext;
   public AccuWeatherProvider fetchTask;
   public int resultLabel;
   public WeatherData cachedData;
   public WeatherData weatherData;
   public final AccuWeatherProvider owner;
   public Object suspendResult;

   public WeatherFetchContinuation(AccuWeatherProvider owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.suspendResult = result;
      // Sets the top bit of resultLabel and leaves its lower bits as they were, then re-enters
      // updateWeatherData with null arguments and this object as its continuation.
      resultLabel |= 0x80000000;
      return this.owner.updateWeatherData(null, null, this);
   }
}
