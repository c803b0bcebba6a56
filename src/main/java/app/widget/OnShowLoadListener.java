/*
 * When the chooser dialog appears, shows its progress bar and launches LoadInstalledAppsCoroutine
 * on the IO dispatcher. The coroutine runs in the chooser's scope in AppChooser.extra, the same
 * scope OnDismissRefreshListener cancels on dismiss. The binding in AppChooser.quaternary must be
 * set before the dialog is shown.
 */
package app.widget;

import android.view.View;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import app.widget.AppChooser;
import app.text2.Checks;
import app.storage.Constraints;

public final class OnShowLoadListener implements DialogInterface.OnShowListener {
    public final AppChooser fragment;

    public OnShowLoadListener(AppChooser splitCompatHelper) {
        this.fragment = splitCompatHelper;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AppChooser splitCompatHelper = this.fragment;
        Checks.checkNotNullParameter(splitCompatHelper, "this$0");
        Constraints constraints = (Constraints) splitCompatHelper.quaternary;
        if (constraints == null) {
            // An unset binding throws here, before the progress bar changes or any loading starts.
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressBar) constraints.progressBar).setVisibility(View.VISIBLE);
        // Loads the installed apps in the background while the dialog is shown.
        BuildersKt.launch((CoroutineScope) splitCompatHelper.extra, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadInstalledAppsCoroutine(splitCompatHelper, null));
    }
}
