/*
 * Cancels the chooser's coroutine scope, kept in AppChooser.extra, when the dialog closes, so an
 * app list still loading on the IO dispatcher stops along with the dialog.
 */
package app.widget;

import android.content.DialogInterface;

import kotlinx.coroutines.CoroutineScope;
import app.widget.AppChooser;
import kotlinx.coroutines.CoroutineScopeKt;
import app.text2.Checks;

public final class OnDismissRefreshListener implements DialogInterface.OnDismissListener {
    public final AppChooser fragment;

    public OnDismissRefreshListener(AppChooser splitCompatHelper) {
        this.fragment = splitCompatHelper;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppChooser splitCompatHelper = this.fragment;
        Checks.checkNotNullParameter(splitCompatHelper, "this$0");
        // A null cause cancels with the library's default CancellationException.
        CoroutineScopeKt.cancel((CoroutineScope) splitCompatHelper.extra, null);
    }
}
