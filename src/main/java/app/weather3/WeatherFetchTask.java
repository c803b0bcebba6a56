/*
 * Fetches weather data for one location as a two-argument suspend lambda, and fetch() lets it run
 * directly on the calling thread. The body first sets the provider's language and locale tag from
 * the current locale, then sets its location. It then builds an HTTP request builder with a JSON
 * Accept header and passes it, with an app ID from the key store, to
 * WeatherUnlockedRequests.fetch. Network and weather failures become a WeatherException, a
 * successful but empty result becomes a NOWEATHER error, and any throwable is rethrown without
 * being wrapped.
 */
package app.weather3;

import android.util.Log;
import app.analytics.CrashReportHandler;
import app.keys.ApiKeyStoreHolder;
import kotlin.coroutines.Continuation;
import com.torraria.shared_resources.exceptions.WeatherException;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import okhttp3.Request.Builder;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import com.ibm.icu.util.ULocale;
import location.ResultUtils;
import errors.ErrorCode;
import app.text2.Checks;
import app.locale.Locales;
import location.Location2;
import types.ProviderHelper;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@SuppressWarnings("unchecked")
final public class WeatherFetchTask extends SuspendLambda implements Function2<Object, Object, Object> {

   public final AccuWeatherProvider provider;
   public final Location2 location;

   public WeatherFetchTask(AccuWeatherProvider provider, Location2 location, Continuation completion) {
      super(2, completion);
      this.provider = provider;
      this.location = location;
   }

   /** The task as AccuWeatherProvider.fetchWeather builds it, outside a coroutine builder. */
   public WeatherFetchTask(AccuWeatherProvider provider, Location2 location) {
      this(provider, location, null);
   }

   /** Runs the task on the calling thread (it never suspends) and gives its result. */
   public final com.torraria.shared_resources.weatherdata.model.WeatherData fetch() {
      return (com.torraria.shared_resources.weatherdata.model.WeatherData) invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Only provider and location carry over to the new instance, and the value argument is
      // ignored.
      return new WeatherFetchTask(this.provider, this.location, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call runs on a fresh instance, so no resume state carries over between calls;
      // Unit stands in for the first resume result.
      return ((WeatherFetchTask) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         AccuWeatherProvider weatherProvider = this.provider;
         // Checks the resume value before any work is done; both fetch() and invoke pass Unit
         // here.
         ResultUtils.throwOnFailure(result);
         // Derives two strings from one ULocale: for a locale with language en and country US,
         // getLanguage gives en and toLanguageTag gives en-US.
         ULocale localeHelper = ULocale.forLocale(Locales.current());
         String language = localeHelper.getLanguage();
         Checks.checkExpressionNotNull(language, "getLanguage(...)");
         String locale = localeHelper.toLanguageTag();
         Checks.checkExpressionNotNull(locale, "toLanguageTag(...)");
         // Locale and location are set on the provider before the request is built, and the
         // provider object is then handed to the request.
         weatherProvider.setLocale(language, locale);
         weatherProvider.setLocation(location);
         com.bumptech.glide.GlideHolder.instance().httpClient();
         WeatherException weatherException;
         com.torraria.shared_resources.weatherdata.model.WeatherData weather = null;
         // A failure leaves this block through break, which skips the reset of weatherException
         // below, so the mapped exception survives to the checks that follow.
         fetch: {
            try {
               ProviderHelper.checkProvider(weatherProvider);
               new LinkedHashMap<>();
               Builder builder = new Builder();

               TimeUnit timeUnit = TimeUnit.MINUTES;
               Checks.checkParameterNotNull(timeUnit, "timeUnit");
               String accept = "Accept";
               String appId = ApiKeyStoreHolder.getInstance().getWUnlockedAppID();
               String type = "application/json";
               builder.addHeader(accept, type);
               // The app ID is checked only after the Accept header is added, so a null ID fails
               // here before any request is made.
               Checks.checkExpressionNotNull(appId, "getWUnlockedAppID(...)");
               weather = WeatherUnlockedRequests.fetch(weatherProvider, location, builder, appId);
            } catch (Exception exception) {
               // IOException becomes a NETWORKERROR WeatherException with the cause kept, a
               // WeatherException passes on as it is, and any other exception leaves
               // weatherException null. Every case is logged first.
               if (exception instanceof IOException) {
                  weatherException = new WeatherException(ErrorCode.NETWORKERROR, exception);
               } else if (exception instanceof WeatherException) {
                  weatherException = (WeatherException) exception;
               } else {
                  weatherException = null;
               }

               app.util.ColorMathUtils.logThrowableWithMessage(Log.ERROR, exception, "WeatherUnlockedProvider: error getting weather data");
               break fetch;
            }
            weatherException = null;
         }

         // Covers a call that returned without throwing but produced no usable data.
         if (weatherException == null && com.bumptech.glide.WeatherValidator.isEmpty(weather)) {
            weatherException = new WeatherException(ErrorCode.NOWEATHER);
         }

         if (weatherException != null) {
            throw weatherException;
         }

         Checks.checkNotNull(weather);
         return weather;
      } catch (Throwable throwable) {
         // Each throwable leaves as it was thrown; rethrow's RuntimeException return type only
         // lets this line be written as a throw.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
