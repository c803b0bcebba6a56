/*
 * A two-argument coroutine body: invoke makes a fresh instance bound to the same fragment through
 * create, then runs invokeSuspend. That passes the incoming result to ResultUtils.throwOnFailure,
 * then refreshes the fragment's key views before its provider views.
 */
package app.settings.ui;

import com.torraria.forecast.preferences.SettingsFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import location.ResultUtils;

/**
 * Shows the key and provider views again after a provider choice has been applied. It never suspends.
 */
public final class AstroTimes extends SuspendLambda implements Function2<Object, Object, Object> {
	public final SettingsFragment fragment;

	public AstroTimes(SettingsFragment settings, Continuation continuation) {
		super(2, continuation);
		this.fragment = settings;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		// The value argument is ignored, and each call gets its own instance, so no run keeps
		// state from an earlier one.
		return new AstroTimes(this.fragment, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((AstroTimes) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultUtils.throwOnFailure(result);
		SettingsFragment.refreshKeyViews(this.fragment);
		SettingsFragment.refreshProviderViews(this.fragment);
		return Unit.INSTANCE;
	}
}
