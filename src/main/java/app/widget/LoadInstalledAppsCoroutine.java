/*
 * Builds the list of apps for the chooser dialog on a background coroutine. It reads the installed
 * applications, sorts them by display name, keeps those with a launch activity and sends the list
 * to the chooser's adapter on the main thread. The list starts with a label-only default row that
 * has no package, so choosing it leads CalendarPickerListener to save a null value. The AppChooser
 * supplies the Context through primary and the adapter through secondary; OnShowLoadListener
 * starts this coroutine.
 */
package app.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.ListAdapter;

import app.forecast.ui.LocationQueryAdapter;
import com.torraria.forecast.R;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import app.widget.AppChooser;
import location.ResultUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.text2.Checks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class LoadInstalledAppsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppChooser fragment;

    public LoadInstalledAppsCoroutine(AppChooser splitCompatHelper, Continuation continuation) {
        // Arity 2: a CoroutineScope receiver and the continuation.
        super(2, continuation);
        this.fragment = splitCompatHelper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance, so each run starts with its own state.
        return new LoadInstalledAppsCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadInstalledAppsCoroutine f = (LoadInstalledAppsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs to completion without suspending, and invoke returns Unit in every case.
        f.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List installedApplications;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultUtils.throwOnFailure(obj);
        int i2 = Build.VERSION.SDK_INT;
        AppChooser splitCompatHelper2 = this.fragment;
        // API 33 added the ApplicationInfoFlags overload; older releases use the int form. In both
        // forms, flags 0 request no extra data.
        if (i2 >= 33) {
            installedApplications = ((Context) splitCompatHelper2.primary).getPackageManager().getInstalledApplications(android.content.pm.PackageManager.ApplicationInfoFlags.of(0));
        } else {
            installedApplications = ((Context) splitCompatHelper2.primary).getPackageManager().getInstalledApplications(0);
        }
        Checks.checkNotNull(installedApplications);
        // DisplayNameComparator orders by the label the PackageManager reports, so the list is
        // sorted by the names users see.
        Collections.sort(installedApplications, new ApplicationInfo.DisplayNameComparator(((Context) splitCompatHelper2.primary).getPackageManager()));
        // The capacity is only a size hint: the default row adds one entry and skipped apps leave
        // room unused.
        ArrayList arrayList = new ArrayList(installedApplications.size());
        AppEntry appEntry = new AppEntry();
        // The default row carries only a label; its package, activity and icon stay null.
        appEntry.label = ((Context) splitCompatHelper2.primary).getString(R.string.summary_default);
        arrayList.add(appEntry);
        Iterator it = installedApplications.iterator();
        while (it.hasNext()) {
            Drawable drawable = null;
            ApplicationInfo applicationInfo = (ApplicationInfo) it.next();
            // Only apps that can be launched are offered.
            Intent launchIntentForPackage = ((Context) splitCompatHelper2.primary).getPackageManager().getLaunchIntentForPackage(applicationInfo.packageName);
            if (launchIntentForPackage == null) {
                continue;
            }
            ComponentName component = launchIntentForPackage.getComponent();
            // Without an explicit component there is no activity name to save, so the app is
            // skipped.
            if (component == null) {
                continue;
            }
            String str3 = ((Context) splitCompatHelper2.primary).getPackageManager().getApplicationLabel(applicationInfo).toString();
            try {
                // If the activity cannot be found, the icon stays null but the entry is still
                // added.
                drawable = ((Context) splitCompatHelper2.primary).getPackageManager().getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException unused) {
            }
            AppEntry appEntry2 = new AppEntry();
            appEntry2.label = str3;
            appEntry2.packageName = applicationInfo.packageName;
            appEntry2.activityName = component.getClassName();
            appEntry2.icon = drawable;
            arrayList.add(appEntry2);
        }
        ListAdapter locationQueryAdapter = (LocationQueryAdapter) splitCompatHelper2.secondary;
        // An unset adapter throws here, before anything is posted.
        if (locationQueryAdapter == null) {
            Checks.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // ListAdapter.submitList is meant to run on the main thread, so the finished list is
        // posted to the main looper instead of being submitted from the IO thread.
        new Handler(Looper.getMainLooper()).post(() -> locationQueryAdapter.submitList(arrayList));
        return Unit.INSTANCE;
    }
}
