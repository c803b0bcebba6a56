/*
 * Prepares a place-details fetch for GooglePlacesProvider as a coroutine body, with the same error
 * mapping as AutocompleteSuspend. invoke creates a fresh instance and starts it with Unit.
 * invokeSuspend rethrows a failed resume, then builds a request from the placeId, the provider's
 * fixed field list and its current session token. On error it unwraps and maps the throwable,
 * throwing a WeatherException when the error is mapped and returning a new LocationResult when it
 * is not.
 */
package location;

import android.util.Log;

import com.bumptech.glide.GlideHolder;

import com.torraria.shared_resources.exceptions.WeatherException;

import com.google.android.gms.common.api.ApiException;

import com.google.android.libraries.places.api.net.FetchPlaceRequest;

import app.text2.Checks;

import app.util.ColorMathUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import errors.ErrorCode;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.IOException;

import java.util.concurrent.ExecutionException;

import location.LocationResult;

public final class FetchPlaceSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationResult request;
    public final GooglePlacesProvider provider;

    public FetchPlaceSuspend(LocationResult locationResult, GooglePlacesProvider googlePlacesProvider, Continuation continuation) {
        super(2, continuation);
        this.request = locationResult;
        this.provider = googlePlacesProvider;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance with the same request and provider; the scope argument is
        // unused.
        return new FetchPlaceSuspend(this.request, this.provider, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FetchPlaceSuspend placeSuspend =
                (FetchPlaceSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return placeSuspend.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            LocationResult locationResult = this.request;
            GooglePlacesProvider googlePlacesProvider = this.provider;
            // A failure passed in on resume is thrown here, before any request is built.
            kotlin.ResultKt.throwOnFailure(obj);

            WeatherException weatherException = null;
            try {
                // The session token is not created here. It is whatever the provider holds:
                // AutocompleteSuspend sets it, and it is null if nothing has set it.
                FetchPlaceRequest.builder(locationResult.placeId, GooglePlacesProvider.placeFields)
                        .setSessionToken(googlePlacesProvider.sessionToken)
                        .build();
                GlideHolder.instance().context();
                Checks.checkNotNull(null);
            } catch (Throwable th) {
                Throwable a2 = th;
                // The cause of an ExecutionException is classified in its place. For example, an
                // ExecutionException wrapping an IOException ends as a NETWORKERROR
                // WeatherException.
                if (a2 instanceof ExecutionException && a2.getCause() != null) {
                    a2 = a2.getCause();
                    Checks.checkNotNull(a2);
                }

                if (a2 instanceof IOException) {
                    weatherException = new WeatherException(ErrorCode.NETWORKERROR, a2);
                } else if (a2 instanceof IllegalArgumentException) {
                    weatherException = new WeatherException(ErrorCode.QUERYNOTFOUND, a2);
                } else if (a2 instanceof ApiException) {
                    // Uses the same code table as autocomplete: 7, 17, 21 and 22 give
                    // NETWORKERROR, 8 and 13 give UNKNOWN, and any other code gives no exception.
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
                // Every caught throwable is passed to logThrowableWithMessage, including ones that
                // are thrown next.
                ColorMathUtils.logThrowableWithMessage(Log.ERROR, a2, "GoogleLocationProvider: error getting location");
                if (weatherException != null) {
                    throw weatherException;
                }
                // An unmapped error, such as an ApiException with status 9 or an
                // IllegalStateException, is swallowed and the caller gets a new LocationResult.
                return new LocationResult();
            }
            throw null;
        } catch (Throwable undeclared) {
            // Rethrows whatever escapes, including the mapped WeatherException, without wrapping
            // it.
            throw rethrow(undeclared);
        }
    }

    // Lets checked exceptions pass through invokeSuspend unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
