/*
 * A coroutine block with no input that calls the fragment's static refresh once per invocation.
 * create ignores its first argument, so the scope given to invoke is only cast and is never
 * stored.
 */
package app.forecast.listeners;

import com.torraria.forecast.main.WeatherAQIFragment;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import location.ResultUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AqiRefresh extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final WeatherAQIFragment fragment;

    public AqiRefresh(final WeatherAQIFragment fragment, final Continuation continuation2) {
        super(2, continuation2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(final Object o, final Object o1) {
        final AqiRefresh aqiRefresh = (AqiRefresh)this.create((CoroutineScope)o, (Continuation)o1);
        final Unit unit = Unit.INSTANCE;
        // The work runs synchronously inside invoke, and Unit is returned whatever refresh does.
        aqiRefresh.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(final Object o) {
        ResultUtils.throwOnFailure(o);
        WeatherAQIFragment.refresh(this.fragment);
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(final Object o, final Continuation continuation2) {
        // Only the fragment carries over to the new instance, and the scope argument is dropped.
        return new AqiRefresh(this.fragment, continuation2);
    }
}
