/*
 * Coroutine body that shows an ApiKeyDialog over the settings screen. When run, it makes the
 * settings fragment the dialog's target with request code 0 and shows the dialog through that
 * fragment's parent fragment manager, tagged with TargetDialog's class name. It completes in one
 * step without suspending.
 */
package app.settings.ui;

import androidx.fragment.app.Fragment;

import com.torraria.forecast.preferences.SettingsFragment;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import dialogs.TargetDialog;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import location.ResultUtils;

public final class ShowApiDialog extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ApiKeyDialog dialog;

	public final SettingsFragment fragment;

	public ShowApiDialog(ApiKeyDialog dialogFragment, SettingsFragment settings, Continuation continuation) {
		super(2, continuation);
		this.dialog = dialogFragment;
		this.fragment = settings;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new ShowApiDialog(this.dialog, this.fragment, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		ShowApiDialog ShowApiDialog = (ShowApiDialog) create((CoroutineScope) scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		ShowApiDialog.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultUtils.throwOnFailure(result);
		ApiKeyDialog apiDialog = this.dialog;
		Fragment parent = this.fragment;
		apiDialog.setTargetFragment(parent, 0);
		apiDialog.show(parent.getParentFragmentManager(), TargetDialog.class.getName());
		return Unit.INSTANCE;
	}
}
