package app.settings.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;

import app.session.LocationFetcher;

import com.torraria.forecast.R;

/**
 * Acts for a settings screen on the answer to the location permission request: when it is
 * refused, "follow current location" is switched off and the user is told why.
 */
public class SettingsController {
    public final PreferenceFragmentCompat fragment;

    public SettingsController(PreferenceFragmentCompat fragment) {
        this.fragment = fragment;
    }

    public void onLocationPermissionCallback(boolean granted) {
        if (granted) {
            return;
        }
        Context context = fragment.getContext();
        TwoStatePreference followGps = fragment.findPreference(LocationFetcher.KEY_FOLLOWGPS);
        if (followGps != null) {
            followGps.setChecked(false);
        } else if (context != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean(LocationFetcher.KEY_FOLLOWGPS, false).apply();
        }
        if (context != null) {
            Toast.makeText(context, R.string.error_location_denied, Toast.LENGTH_SHORT).show();
        }
    }
}
