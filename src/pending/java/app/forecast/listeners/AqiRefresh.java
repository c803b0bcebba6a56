package app.forecast.listeners;

import com.torraria.forecast.main.WeatherAQIFragment;
import continuations.Continuation2;
import core.Unit;
import coroutines.CoroutineScope;
import functions.Lambda2;
import location.ResultUtils;
import suspending.CoroutineBase;

/**
 * Refreshes the AQI fragment once per launch and ignores the coroutine scope argument. Each invoke
 * builds a fresh instance and runs the body at once.
 */
public final class AqiRefresh extends CoroutineBase implements Lambda2
{
    public final WeatherAQIFragment fragment;

    public AqiRefresh(final WeatherAQIFragment fragment, final Continuation2 continuation2) {
        this.fragment = fragment;
        super(2, continuation2);
    }

    @Override
    public Object invoke(final Object o, final Object o1) {
        final AqiRefresh aqiRefresh = (AqiRefresh)this.create((CoroutineScope)o, (Continuation2)o1);
        final Unit unit = Unit.INSTANCE;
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
    public Continuation2 create(final Object o, final Continuation2 continuation2) {
        return new AqiRefresh(this.fragment, continuation2);
    }
}
