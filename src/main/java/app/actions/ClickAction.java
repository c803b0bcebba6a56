package app.actions;

import android.content.DialogInterface;
import android.view.View;

import app.forecast.ui.LocationQueryAdapter;

/**
 * Click listener for list rows and dialog buttons. kind 2 (row): passes arg to the target
 * adapter's listener; kind 7 (app row): the same for the app list; kind 2 (dialog button): closes
 * the dialog.
 */
public final class ClickAction implements View.OnClickListener, DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ClickAction(int kind) {
        this(kind, null, null);
    }

    public ClickAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
            case 7: {
                LocationQueryAdapter adapter = (LocationQueryAdapter) target;
                if (adapter != null && adapter.listener != null) {
                    adapter.listener.onItemClick(view, arg);
                }
                return;
            }
            default:
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
