// Stand-in for the Play Store's in-app update service in the tests: Robolectric has no Play Store, so the
// app's AppUpdateManagerFactory.create is answered with the library's own FakeAppUpdateManager.
package com.torraria.forecast.services;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Play offers the version a test sets (the package com.google.android.play.core.appupdate must be instrumented). */
@Implements(AppUpdateManagerFactory.class)
public class PlayOffersUpdate {
    public static int versionCode = 9999;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        FakeAppUpdateManager manager = new FakeAppUpdateManager(context);
        manager.setUpdateAvailable(versionCode);
        return manager;
    }
}
