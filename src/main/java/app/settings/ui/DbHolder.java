package app.settings.ui;

import com.torraria.forecast.preferences.SettingsFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import location.ResultUtils;
import prefs.AppPreferences;

/**
 * Opens the key dialog once a personal key is wanted and none is stored for the chosen provider.
 * It runs after the new provider value is applied. It never suspends.
 */
public final class DbHolder extends SuspendLambda implements Function2<Object, Object, Object> {
	public final SettingsFragment fragment;

	public DbHolder(SettingsFragment settings, Continuation continuation) {
		super(2, continuation);
		this.fragment = settings;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new DbHolder(this.fragment, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((DbHolder) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultUtils.throwOnFailure(result);
		String providerId = this.fragment.providerPref.getValue();
		String key = providerId == null ? null : AppPreferences.getInstance().getApiKey(providerId);
		if (providerId != null && (key == null || key.trim().isEmpty()) && this.fragment.isAdded()) {
			this.fragment.onDisplayPreferenceDialog(this.fragment.keyEntry);
		}
		return Unit.INSTANCE;
	}
}
