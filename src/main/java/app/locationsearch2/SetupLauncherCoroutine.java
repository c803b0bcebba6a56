/*
 * Checks whether setup has been completed, and if not, prompts the user and opens SetupActivity.
 * The scope passed to create is stored on the new instance and read back in invokeSuspend. When
 * setup is not complete and that scope is still active, a setup prompt message is posted on the
 * fragment's lifecycle scope and the setup intent goes out through the fragment's setupLauncher.
 * The intent uses the widget configure action and carries the fragment's widget id under
 * appWidgetId.
 */
package app.locationsearch2;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import prefs.AppPreferences;

import app.text2.Checks;

import com.torraria.forecast.R;
import com.torraria.forecast.setup.SetupActivity;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.LifecycleOwnerKt;

import messages.ShowMessageCoroutine;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Sends the user to the setup screen when the app has not been set up yet.
public final class SetupLauncherCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The CoroutineScope given to create, kept as Object and cast back in invokeSuspend.
     */
    public Object scope;
    public final BaseSettingsFragment owner;

    public SetupLauncherCoroutine(BaseSettingsFragment baseSettingsFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = baseSettingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetupLauncherCoroutine setupLauncherCoroutine = new SetupLauncherCoroutine(this.owner, continuation);
        // invokeSuspend reads the scope from this field, so it must be set on the instance that
        // actually runs.
        setupLauncherCoroutine.scope = obj;
        return setupLauncherCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetupLauncherCoroutine setupLauncherCoroutine = (SetupLauncherCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setupLauncherCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // If setup is complete nothing happens; if the scope was cancelled before the body ran,
        // the prompt and the launch are both skipped.
        if (!AppPreferences.getInstance().isSetupComplete() && CoroutineScopeKt.isActive(coroutineScope)) {
            BaseSettingsFragment baseSettingsFragment = this.owner;
            baseSettingsFragment.getClass();
            // The message runs in its own coroutine, launched with the default start and no extra
            // context, so the activity launch below does not wait for it.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(baseSettingsFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowMessageCoroutine(baseSettingsFragment, R.string.prompt_setup_app_first, 0, null));
            ActivityResultLauncher setupLauncher = baseSettingsFragment.setupLauncher;
            if (setupLauncher == null) {
                Checks.throwUninitializedProperty("setupLauncher");
                throw null;
            }
            // requireContext throws IllegalStateException if the fragment is not attached at this
            // point.
            Intent intent = new Intent(baseSettingsFragment.requireContext(), (Class<?>) SetupActivity.class);
            intent.setAction("android.appwidget.action.APPWIDGET_CONFIGURE");
            intent.putExtra("appWidgetId", baseSettingsFragment.getWidgetId());
            // No launch options are passed; the outcome is delivered to whatever callback
            // setupLauncher was registered with.
            setupLauncher.launch(intent, null);
        }
        return Unit.INSTANCE;
    }
}
