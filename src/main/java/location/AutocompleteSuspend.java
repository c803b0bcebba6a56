/*
 * Builds a cities-only autocomplete request for GooglePlacesProvider as a coroutine body and turns
 * failures into WeatherException. invoke makes a fresh copy through create and runs it with Unit.
 * invokeSuspend rethrows any failure it was resumed with, creates the provider's session token if
 * none exists, and builds the request from that token and the query. On error it unwraps and
 * classifies the throwable, then throws a mapped error or returns a list holding one new
 * LocationResult.
 */
package location;

import android.util.Log;

import com.bumptech.glide.GlideHolder;

import com.torraria.shared_resources.exceptions.WeatherException;

import com.google.android.gms.common.api.ApiException;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import com.google.android.libraries.places.api.model.TypeFilter;

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;

import app.text2.Checks;

import app.util.ColorMathUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import errors.ErrorCode;

import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.IOException;

import java.util.Collection;

import java.util.concurrent.ExecutionException;

import location.LocationResult;

public final class AutocompleteSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GooglePlacesProvider provider;
    public final String query;
    public final String region;

    public AutocompleteSuspend(GooglePlacesProvider googlePlacesProvider, String query, String region,
                        Continuation continuation) {
        super(2, continuation);
        this.provider = googlePlacesProvider;
        this.query = query;
        this.region = region;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured provider, query and region into a new instance tied to the given
        // continuation; the scope argument is ignored.
        return new AutocompleteSuspend(
            provider,
            query,
            region,
            continuation
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AutocompleteSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            GooglePlacesProvider googlePlacesProvider = this.provider;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Throws at once if the coroutine was resumed with a failure; on the first run obj is
            // Unit, so this passes.
            kotlin.ResultKt.throwOnFailure(obj);

            WeatherException weatherException = null;
            try {
                // The token is created once and left on the provider, so later autocomplete runs
                // and FetchPlaceSuspend reuse the same one.
                if (googlePlacesProvider.sessionToken == null) {
                    googlePlacesProvider.sessionToken = AutocompleteSessionToken.newInstance();
                }

                FindAutocompletePredictionsRequest.builder()
                    .setTypeFilter(TypeFilter.CITIES)
                    .setSessionToken(googlePlacesProvider.sessionToken)
                    .setQuery(this.query)
                    .build();

                GlideHolder.instance().context();
                Checks.checkNotNull(null);
            } catch (Throwable th) {
                Throwable a2 = th;
                // When the error arrives wrapped in ExecutionException, its cause is classified
                // instead. An ExecutionException with no cause stays as it is and falls to the
                // unmapped branch.
                if ((a2 instanceof ExecutionException) && a2.getCause() != null) {
                    a2 = a2.getCause();
                    Checks.checkNotNull(a2);
                }

                if (a2 instanceof IOException) {
                    weatherException = new WeatherException(ErrorCode.NETWORKERROR, a2);
                } else if (a2 instanceof IllegalArgumentException) {
                    weatherException = new WeatherException(ErrorCode.QUERYNOTFOUND, a2);
                } else if (a2 instanceof ApiException) {
                    // Status codes 7, 17, 21 and 22 map to NETWORKERROR, and 8 and 13 map to
                    // UNKNOWN. Any other code, for example 9, maps to nothing.
                    switch (((ApiException) a2).getStatusCode()) {
                        case 7:
                        case 17:
                        case 21:
                        case 22:
                            weatherException = new WeatherException(ErrorCode.NETWORKERROR, a2);
                            break;
                        case 8:
                        case 13:
                            weatherException = new WeatherException(ErrorCode.UNKNOWN, a2);
                            break;
                        default:
                            weatherException = null;
                            break;
                    }
                } else {
                    weatherException = null;
                }
                // Every caught throwable, mapped or not, goes to logThrowableWithMessage at
                // Log.ERROR before any rethrow.
                ColorMathUtils.logThrowableWithMessage(Log.ERROR, a2, "GoogleLocationProvider: error getting location");
                if (weatherException != null) {
                    throw weatherException;
                }
                // Unmapped errors do not propagate: the caller gets a one-element list instead.
                return (Collection) CollectionsKt.listOf(new LocationResult());
            }
            throw null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Lets checked exceptions pass through invokeSuspend unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable goes out exactly as caught; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
