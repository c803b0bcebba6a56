/*
 * Scrolls the weather list so the item at the layout config's saved position sits at the top edge.
 * The work runs as a coroutine body, and invoke builds a new copy through create and runs it at
 * once.
 */
package app.forecast.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torraria.forecast.main.WeatherListFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WeatherListScrollToTopLambda extends SuspendLambda implements Function2<Object, Object, Object> {

	public final WeatherListFragment fragment;

	public WeatherListScrollToTopLambda(WeatherListFragment fragment, Continuation continuation) {
		super(2, continuation);
		this.fragment = fragment;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new WeatherListScrollToTopLambda(fragment, continuation);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		WeatherListScrollToTopLambda lambda =
			(WeatherListScrollToTopLambda) create((CoroutineScope) p1, (Continuation) p2);
		Unit unit = Unit.INSTANCE;
		// The body's return value is dropped and Unit is returned, since the body finishes without
		// suspending.
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// failure check to make sure job returned properly
		ResultKt.throwOnFailure(result);

		// scroll
		LinearLayoutManager layoutManager = fragment.layoutManager;
		// An offset of 0 lines the item's top up with the list's top; for example, position 3 puts
		// item 3 first in view, whereas scrollToPosition would only bring it on screen.
		layoutManager.scrollToPositionWithOffset(fragment.getLayoutConfig().getPosition(), 0);
		return Unit.INSTANCE;
	}
}
