package app.locale;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;

import com.google.android.play.core.splitcompat.SplitCompat;

import app.text2.Checks;

/**
 * Applies the stored locale set to every activity as its base context is attached.
 */
public abstract class LocaleAwareActivity extends AppCompatActivity {
    @Override
    public final void attachBaseContext(Context context) {
        Checks.checkParameter(context, "newBase");
        // The base context is attached first so the activity has one before locales are applied to
        // it.
        super.attachBaseContext(context);
        SplitCompat manager = (SplitCompat) SplitCompat.INSTANCE.get();
        if (manager != null) {
            com.google.android.play.core.splitcompat.SplitCompat applier = manager.applier;
            HashSet locales;
            // The set is copied under its lock, so apply works on a snapshot that other threads
            // cannot change.
            synchronized (manager.locales) {
                locales = new HashSet<>(manager.locales);
            }
            applier.apply(this, locales);
        } else if (getApplicationContext() != null) {
            SplitCompat.install(getApplicationContext(), false);
            SplitCompat.install(this, false);
        } else {
            SplitCompat.install(this, false);
        }
    }
}
