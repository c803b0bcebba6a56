/*
 * Calls the now fragment's updateList once for each emitted list; the list contents are ignored
 * because create does not keep them.
 */
package app.forecast.listeners;

import com.torraria.forecast.main.WeatherNowFragment;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.util.List;
import location.ResultUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NowFragmentUpdate extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final WeatherNowFragment fragment;

    public NowFragmentUpdate(final WeatherNowFragment fragment, final Continuation continuation2) {
        super(2, continuation2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(final Object o, final Object o1) {
        final NowFragmentUpdate nowFragmentUpdate = (NowFragmentUpdate)this.create((List)o, (Continuation)o1);
        final Unit unit = Unit.INSTANCE;
        // invokeSuspend runs synchronously, so updateList has finished by the time invoke returns
        // Unit.
        nowFragmentUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(final Object o) {
        ResultUtils.throwOnFailure(o);
        this.fragment.updateList();
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(final Object o, final Continuation continuation2) {
        // Only the fragment is passed on, and the emitted list is dropped.
        return new NowFragmentUpdate(this.fragment, continuation2);
    }
}
