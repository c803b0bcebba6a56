package app.weather3;

import app.analytics.CrashReportHandler;
import config.ConfigHolder;
import continuation.Continuation2;
import com.torraria.shared_resources.exceptions.WeatherException;
import suspending.CoroutineBase;
import functions.BinaryFunction;
import network.BuildRemoteViewsContinuation4x1;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import localization.LocaleHelper;
import location.ResultUtils;
import errors.ErrorCode;
import app.text2.Checks;
import platform.Locales;
import places.Location2;
import types.ProviderHelper;
import values.UnitValue;
import intrinsics.SuspendState;

/**
 * Suspendable task that applies the current locale and the given location to the provider, then
 * requests weather data and converts failures to WeatherException.
 */
@SuppressWarnings("unchecked")
final public class WeatherFetchTask extends CoroutineBase implements BinaryFunction {

   public final AccuWeatherProvider provider;
   public final Location2 location;

   public WeatherFetchTask(AccuWeatherProvider provider, Location2 location, Continuation2 completion) {
      super(2, completion);
      this.provider = provider;
      this.location = location;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 completion) {
      // The incoming value is ignored; the new task shares this task's provider and location but
      // completes through the given completion.
      return new WeatherFetchTask(this.provider, this.location, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call runs on a fresh instance, so no resume state carries over between calls;
      // UnitValue stands in for the first resume result.
      return ((WeatherFetchTask) this.create(scope, (Continuation2) completion)).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
         AccuWeatherProvider weatherProvider = this.provider;
         // A failed resume result is raised before the provider's locale or location is changed.
         ResultUtils.throwOnFailure(result);
         LocaleHelper localeHelper = LocaleHelper.of(Locales.current());
         String language = localeHelper.getLanguage();
         Checks.checkExpressionNotNull(language, "getLanguage(...)");
         String locale = localeHelper.toLanguageTag();
         Checks.checkExpressionNotNull(locale, "toLanguageTag(...)");
         // Locale goes in before location, as the language plus full tag, for example "en" and
         // "en-US".
         weatherProvider.setLocale(language, locale);
         weatherProvider.setLocation(location);
         com.bumptech.glide.d_2.q().b();
         WeatherException weatherException;
         fetch: {
            try {
               ProviderHelper.checkProvider(weatherProvider);
               new LinkedHashMap<>();
               BuildRemoteViewsContinuation4x1 builder = new BuildRemoteViewsContinuation4x1();

               TimeUnit timeUnit = TimeUnit.MINUTES;
               Checks.checkParameterNotNull(timeUnit, "timeUnit");
               String accept = "Accept";
               ConfigHolder.getInstance();
               String type = "application/json";
               builder.addHeader(accept, type);
               Checks.checkExpressionNotNull(null, "getWUnlockedAppID(...)");
            } catch (Exception exception) {
               // IOException becomes NETWORKERROR, a WeatherException passes through unchanged,
               // and anything else maps to null, so it is only logged.
               if (exception instanceof IOException) {
                  weatherException = new WeatherException(ErrorCode.NETWORKERROR, exception);
               } else if (exception instanceof WeatherException) {
                  weatherException = (WeatherException) exception;
               } else {
                  weatherException = null;
               }

               // Every caught exception is logged, including the ones mapped above.
               CrashReportHandler.logThrowableWithMessage(6, exception, "WeatherUnlockedProvider: error getting weather data");
               break fetch;
            }
            throw null;
         }

         // NOWEATHER applies only when no exception was mapped.
         if (weatherException == null && com.bumptech.glide.c_2.M(null)) {
            weatherException = new WeatherException(ErrorCode.NOWEATHER);
         }

         if (weatherException != null) {
            throw weatherException;
         }

         Checks.checkNotNull(null);
         return null;
      } catch (Throwable throwable) {
         // Checked throwables leave unchanged, without being wrapped.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
