package app.settings.ui;

import androidx.fragment.app.Fragment;

import com.torraria.forecast.preferences.SettingsFragment;
import common.UnitValue;
import concurrency.LaunchScope;
import continuation.Continuation2;
import coroutine.CoroutineBase;
import dialogs.TargetDialog;
import functions.TwoArgFunction;
import intrinsics.CoroutineState;
import location.ResultUtils;

/**
 * This coroutine body shows a TargetDialog on behalf of the settings fragment. It never suspends,
 * and it completes as soon as the dialog is shown.
 */
public final class ShowTargetDialog extends CoroutineBase implements TwoArgFunction {
	public final SettingsFragment fragment;

	public final TargetDialog dialog;

	public ShowTargetDialog(TargetDialog dialogFragment, SettingsFragment settings, Continuation2 continuation) {
		super(2, continuation);
		this.dialog = dialogFragment;
		this.fragment = settings;
	}

	@Override
	public final Continuation2 create(Object value, Continuation2 continuation) {
		return new ShowTargetDialog(this.dialog, this.fragment, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		ShowTargetDialog ShowTargetDialog = (ShowTargetDialog) create((LaunchScope) scope, (Continuation2) completion);
		UnitValue unit = UnitValue.INSTANCE;
		ShowTargetDialog.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineState COROUTINE_SUSPENDED = CoroutineState.COROUTINE_SUSPENDED;
		// If the resumed result is a failure, it is rethrown here before the dialog is shown.
		ResultUtils.throwOnFailure(result);
		TargetDialog TargetDialog = this.dialog;
		Fragment parent = this.fragment;
		// The fragment becomes the target with request code 0, and the dialog is tagged with its
		// class name.
		TargetDialog.setTargetFragment(parent, 0);
		TargetDialog.show(parent.getParentFragmentManager(), TargetDialog.class.getName());
		return UnitValue.INSTANCE;
	}
}
