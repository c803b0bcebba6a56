/*
 * Base activity whose final attachBaseContext attaches the new context and then calls SplitCompat,
 * so split-installed code and resources reach the activity; subclasses cannot override this hook.
 */
package app.locale;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.splitcompat.SplitCompat;

import app.text2.Checks;

public abstract class LocaleAwareActivity extends AppCompatActivity {
    @Override
    public final void attachBaseContext(Context context) {
        Checks.checkParameter(context, "newBase");
        super.attachBaseContext(context);
        if (SplitCompat.installActivity(this)) {
            // SplitCompat is installed: the activity gets the installed split locales.
        } else if (getApplicationContext() != null) {
            // When installActivity returns false, the application context is installed before the
            // activity itself.
            SplitCompat.install(getApplicationContext());
            SplitCompat.install(this);
        } else {
            SplitCompat.install(this);
        }
    }
}
