package androidx.activity;

import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Calls of API 33 methods, kept apart so that older releases never load them; callers check the
 * API level first.
 */
public final class n_2 {
    private n_2() {
    }

    /** No flags, for PackageManager.getInstalledApplications(ApplicationInfoFlags). */
    public static PackageManager.ApplicationInfoFlags t() {
        return PackageManager.ApplicationInfoFlags.of(0);
    }

    /** The locale list that a locale-change broadcast carries (Intent.EXTRA_LOCALE_LIST). */
    public static <T> T m(Intent intent, Class<T> type) {
        return intent.getParcelableExtra(Intent.EXTRA_LOCALE_LIST, type);
    }
}
