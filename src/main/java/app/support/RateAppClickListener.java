/*
 * Opens the app's store listing when a preference is clicked. It first tries a market: URI aimed
 * at an installed store app. If no activity handles that, it falls back to the store web page, but
 * only when some activity can open it. The listener returns true whether or not an activity was
 * started.
 */
package app.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import app.text2.Checks;

import com.torraria.forecast.preferences.SettingsFragment;

import androidx.preference.Preference.OnPreferenceClickListener;

public final class RateAppClickListener implements OnPreferenceClickListener {
    public final SettingsFragment.AboutAppFragment fragment;

    public RateAppClickListener(SettingsFragment.AboutAppFragment aboutAppFragment) {
        this.fragment = aboutAppFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Checks.checkParameter(preference, "preference");
        // The context is used only to reach the package manager in the fallback path.
        Context context = preference.getContext();
        Checks.checkExpression(context, "getContext(...)");
        SettingsFragment.AboutAppFragment aboutAppFragment = this.fragment;
        try {
            aboutAppFragment.startActivity(new Intent("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE").setData(Uri.parse("market://details?id=com.torraria.forecast")));
        } catch (ActivityNotFoundException unused) {
            // No store app installed: fall back to the store web page if a browser can open it.
            Intent webIntent = new Intent("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE").setData(Uri.parse("https://play.google.com/store/apps/details?id=com.torraria.forecast"));
            Checks.checkExpression(webIntent, "setData(...)");
            // resolveActivity returns null when nothing matches, so the fallback is skipped
            // quietly instead of throwing a second ActivityNotFoundException.
            if (webIntent.resolveActivity(context.getPackageManager()) != null) {
                aboutAppFragment.startActivity(webIntent);
            }
        }
        // Returning true tells the preference framework the click was handled.
        return true;
    }
}
