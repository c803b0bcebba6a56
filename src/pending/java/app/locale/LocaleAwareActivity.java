package app.locale;

import android.content.Context;

import app.common.BaseActivity;

import java.util.HashSet;

import locale.manager.LocaleManager;
import locale.support.LocaleApplier;

import app.text2.Checks;

/**
 * Applies the stored locale set to every activity as its base context is attached.
 */
public abstract class LocaleAwareActivity extends BaseActivity {
    @Override
    public final void attachBaseContext(Context context) {
        Checks.checkParameter(context, "newBase");
        // The base context is attached first so the activity has one before locales are applied to
        // it.
        super.attachBaseContext(context);
        LocaleManager manager = (LocaleManager) LocaleManager.INSTANCE.get();
        if (manager != null) {
            LocaleApplier applier = manager.applier;
            HashSet locales;
            // The set is copied under its lock, so apply works on a snapshot that other threads
            // cannot change.
            synchronized (manager.locales) {
                locales = new HashSet<>(manager.locales);
            }
            applier.apply(this, locales);
        } else if (getApplicationContext() != null) {
            LocaleManager.install(getApplicationContext(), false);
            LocaleManager.install(this, false);
        } else {
            LocaleManager.install(this, false);
        }
    }
}
