/*
 * A suspend lambda body that re-applies the app locale: it reads Locales.current(), wraps it in a
 * LocaleListCompat, turns that into language tags and passes the string to Locales.setLocale, then
 * finishes with Unit without ever suspending.
 */
package app.analytics;

import kotlin.coroutines.Continuation;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.core.os.LocaleListCompat;

import app.locale.Locales;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import location.ResultUtils;

public final class BackgroundTaskContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public BackgroundTaskContinuation(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BackgroundTaskContinuation(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BackgroundTaskContinuation backgroundTaskContinuation
                = new BackgroundTaskContinuation((Continuation) obj2);
        backgroundTaskContinuation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumption value goes through ResultUtils.throwOnFailure before any locale work
        // starts.
        ResultUtils.throwOnFailure(obj);
        Locales.setLocale(LocaleListCompat.create(Locales.current()).toLanguageTags());
        return Unit.INSTANCE;
    }

}
