package app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torraria.forecast.R;

import app.actions.ClickAction;
import app.forecast.listeners.WeatherAlertObserver;
import app.forecast.ui.LocationQueryAdapter;
import app.storage.Constraints;
import app.text2.Checks;
import ui.adapter.ItemDiffCallback;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import java.util.Collections;

/**
 * The installed-app chooser of the widget settings (clock and calendar app). It holds kind 4 of
 * app.nav.SplitCompatHelper, because SplitCompatHelper stays out of the build: it is an R8 merge of
 * this app code with library internals (Firestore, navigation, split install, crash reports ...).
 * The constructor shape, the slot names and showAppChooser() are kept, so the chooser's listeners
 * (OnShowLoadListener, OnDismissRefreshListener, LoadInstalledAppsCoroutine, CalendarPickerListener,
 * WeatherAlertObserver kind 1) read the same slots as before:
 * <ul>
 * <li>primary: the context the dialog and the package manager come from;</li>
 * <li>secondary: the app list's adapter (LocationQueryAdapter in its app-entry mode);</li>
 * <li>tertiary: the result target the picked app goes to (the widget settings' FragmentHolder);</li>
 * <li>quaternary: the dialog's binding (a frame with a progress bar and a list);</li>
 * <li>extra: the scope the list loads in, cancelled when the dialog closes.</li>
 * </ul>
 */
public final class AppChooser {

    /** The app-chooser kind of SplitCompatHelper, the only one this class holds. */
    public static final int KIND = 4;

    public final int tag;
    public Context primary;
    public LocationQueryAdapter secondary;
    public WeatherRepository tertiary;
    public Constraints quaternary;

    public CoroutineScope extra;

    public AppChooser(Context context1, int type) {
        if (type != KIND) {
            throw new IllegalArgumentException("AppChooser holds SplitCompatHelper kind 4 only, not " + type);
        }
        tag = type;
        Checks.checkParameter(context1, "context");
        this.primary = context1;
        // A supervisor job on the main thread's immediate dispatcher.
        this.extra = CoroutineScopeKt.CoroutineScope(
                SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
    }

    /**
     * Shows a chooser whose list starts empty. The show and dismiss listeners, and the adapter
     * observer, receive this helper.
     */
    public final void showAppChooser() {
        AlertDialog.Builder dialog = new AlertDialog.Builder((Context) this.primary);
        dialog.setTitle(((Context) this.primary).getText(R.string.abc_activitychooserview_choose_application));
        dialog.setCancelable(true);
        View view = LayoutInflater.from((Context) this.primary).inflate(R.layout.dialog_appchooser, null, false);
        int i = R.id.progressBar;
        // The variable i tracks which view lookup failed, so the exception names the first missing
        // view.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
        if (progressBar != null) {
            i = R.id.recycler_view;
            RecyclerView recyclerView1 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView1 != null) {
                this.quaternary = new Constraints((FrameLayout) view, progressBar, recyclerView1, 25);
                ((RecyclerView) ((Constraints) this.quaternary).recyclerView).setMinimumHeight(((Context) this.primary).getResources().getDisplayMetrics().heightPixels);
                this.secondary = new LocationQueryAdapter(new ItemDiffCallback(7));
                Constraints constraints = (Constraints) this.quaternary;
                if (constraints == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                ((RecyclerView) constraints.recyclerView).setLayoutManager(new LinearLayoutManager((Context) this.primary));
                Constraints constraints2 = (Constraints) this.quaternary;
                if (constraints2 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                RecyclerView recyclerView = (RecyclerView) constraints2.recyclerView;
                LocationQueryAdapter mAdapter = this.secondary;
                if (mAdapter == null) {
                    Checks.throwUninitialized("mAdapter");
                    throw null;
                }
                recyclerView.setAdapter(mAdapter);
                Constraints constraints3 = (Constraints) this.quaternary;
                if (constraints3 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                ((RecyclerView) constraints3.recyclerView).setHasFixedSize(true);
                Constraints constraints4 = (Constraints) this.quaternary;
                if (constraints4 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                // A divider between the rows (R8 had folded the vertical orientation away).
                ((RecyclerView) constraints4.recyclerView).addItemDecoration(new DividerItemDecoration((Context) this.primary, DividerItemDecoration.VERTICAL));
                LocationQueryAdapter mAdapter2 = this.secondary;
                if (mAdapter2 == null) {
                    Checks.throwUninitialized("mAdapter");
                    throw null;
                }
                mAdapter2.submitList(Collections.emptyList());
                Constraints constraints5 = (Constraints) this.quaternary;
                if (constraints5 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                FrameLayout frameLayout2 = constraints5.getRoot();
                Checks.checkExpression(frameLayout2, "getRoot(...)");
                dialog.setView(frameLayout2);
                // The one button closes the dialog (ClickAction's dialog-button kind 2). Its text
                // is a guess: R8 had folded it into the builder call.
                dialog.setNegativeButton(android.R.string.cancel, new ClickAction(2));
                AlertDialog alertDialog = dialog.create();
                alertDialog.setOnShowListener(new OnShowLoadListener(this));
                alertDialog.setOnDismissListener(new OnDismissRefreshListener(this));
                LocationQueryAdapter mAdapter1 = this.secondary;
                if (mAdapter1 == null) {
                    Checks.throwUninitialized("mAdapter");
                    throw null;
                }
                // A picked row goes to CalendarPickerListener, which stores the app and closes the
                // dialog.
                mAdapter1.listener = new CalendarPickerListener(this, alertDialog);
                RecyclerView.Adapter observedAdapter = this.secondary;
                if (observedAdapter == null) {
                    Checks.throwUninitialized("mAdapter");
                    throw null;
                }
                // Hides the progress bar when the loaded list arrives.
                observedAdapter.registerAdapterDataObserver(new WeatherAlertObserver(this, 1));
                alertDialog.show();
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
