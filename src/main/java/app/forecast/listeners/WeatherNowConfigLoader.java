/*
 * Coroutine body that turns the view model's location key, read as JSON text, into a handler
 * object. It writes the key into an Okio Buffer as UTF-8, opens a Moshi JsonReader on it, creates
 * a Location2 and passes the reader to handleReport. It returns that handler. It returns null when
 * the key is null or blank, or when any Exception is thrown along the way; such exceptions are
 * logged.
 */
package app.forecast.listeners;

import app.text2.Checks;

import com.torraria.forecast.main.WeatherNowFragment;

import okio.Buffer;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.analytics.CrashReportHandler;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.io.CloseableKt;
import app.util.ColorMathUtils;
import location.Location2;
import location.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import com.squareup.moshi.JsonReader;
import kotlin.text.StringsKt;

public final class WeatherNowConfigLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeatherNowFragment fragment;

    public WeatherNowConfigLoader(WeatherNowFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WeatherNowConfigLoader(fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // This invoke returns the body's own result, unlike the lambdas that always return Unit,
        // so the caller receives the handler or null.
        return ((WeatherNowConfigLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);
        int i = WeatherNowFragment.DEFAULT_FLAGS;
        WeatherNowFragment weatherNowFragment = fragment;
        String string = weatherNowFragment.getViewModel().getLocationKey();
        // A null key, an empty key or one of only whitespace returns null before any parsing.
        if (string == null || StringsKt.isBlank(string)) {
            return null;
        }
        Object handler = null;
        try {
            Buffer buffer = new Buffer();
            buffer.writeUtf8(string);
            JsonReader realBufferedSource = JsonReader.of(buffer);
            // The source is closed on both paths; a failure while handling is rethrown after closing
            try {
                // Needs an accessible no-argument constructor. The instance is kept before
                // handleReport runs, but a failure inside handleReport returns null instead.
                handler = Location2.class.newInstance();
                Checks.checkNotNull(handler);
                ((CrashReportHandler) handler).handleReport(realBufferedSource);
            } catch (Throwable th) {
                // Rethrows inside try/finally so closeFinally closes the reader first; if closing
                // also fails, that failure is attached to th as a suppressed exception.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(realBufferedSource, th);
                }
            }
            // On the normal path the cause is null, so closing is plain, and a failure while
            // closing reaches the outer catch.
            CloseableKt.closeFinally(realBufferedSource, null);
        } catch (Exception exception) {
            int priority = 6;
            ColorMathUtils.logThrowable(priority, exception);
            // Any Exception leads here, including failures of newInstance and of the cast, so the
            // result is null. Errors that are not Exceptions are not caught and propagate.
            handler = null;
        }
        // Casting null is allowed, so the failure paths return null without an exception.
        return (CrashReportHandler) handler;
    }
}
