/*
 * Handles a tap on an app in the chooser dialog. It turns the chosen AppEntry into a
 * "package/activity" string and saves it as either the clock app or the calendar app, depending on
 * the FragmentHolder's kind. It then refreshes that preference's summary and closes the dialog.
 * The target comes from the AppChooser's tertiary field; when that field is null nothing is saved,
 * but the dialog still closes.
 */
package app.widget;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.c_2;
import core.ColorScheme;
import androidx.appcompat.app.AlertDialog;
import listeners.ItemClickListener;
import app.widget.AppChooser;
import app.locationsearch2.FragmentHolder;
import app.locationsearch2.WidgetSettingsFragment;
import app.weather.accuweather.WeatherUtils;
import app.text2.Checks;

import java.util.Locale;

public final class CalendarPickerListener implements ItemClickListener {
    public final AppChooser fragment;
    public final AlertDialog dialog;

    public CalendarPickerListener(AppChooser splitCompatHelper, AlertDialog listDialog) {
        this.fragment = splitCompatHelper;
        this.dialog = listDialog;
    }

    @Override
    public final void onItemClick(View view, Object obj) {
        String str;
        AppEntry appEntry = (AppEntry) obj;
        Checks.checkNotNullParameter(view, "view");
        // The tertiary object must also be a FragmentHolder, or the later cast fails.
        WeatherRepository weatherRepository = (WeatherRepository) this.fragment.tertiary;
        if (weatherRepository != null) {
            String str2 = appEntry.packageName;
            String format;
            // The default row has no package or activity name, so format stays null; for the
            // calendar key, putString with null removes the entry. Example: package "pkg" and
            // activity "pkg.Main" give "pkg/pkg.Main".
            if (str2 != null && (str = appEntry.activityName) != null) {
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps the formatted string the same whatever the device locale.
                format = WeatherUtils.formatLocalized(new Object[]{str2, str}, 2, locale, "%s/%s", "format(...)");
            } else {
                format = null;
            }
            FragmentHolder fragmentHolder = (FragmentHolder) weatherRepository;
            int kind = fragmentHolder.kind;
            WidgetSettingsFragment settingsFragment = fragmentHolder.fragment;
            FragmentActivity host = fragmentHolder.host;
            // Kind 0 saves the clock app; every other kind saves the calendar app.
            switch (kind) {
                case 0: {
                    ColorScheme colorScheme = AppPrefs.colorScheme;
                    AppPrefs.setClockApp(format);
                    Checks.checkNotNullExpressionValue(host, "$it");
                    int stable = WidgetSettingsFragment.STABLE;
                    settingsFragment.updateClockPrefSummary(host);
                    break;
                }
                default: {
                    ColorScheme colorScheme2 = AppPrefs.colorScheme;
                    SharedPreferences.Editor edit = prefs.AppPreferences.environment().getPreferences().edit();
                    edit.putString("key_calendarapp", format);
                    // commit writes synchronously, so the value is stored before the summary is
                    // refreshed.
                    edit.commit();
                    Checks.checkNotNullExpressionValue(host, "$it");
                    int stable = WidgetSettingsFragment.STABLE;
                    settingsFragment.updateCalPrefSummary(host);
                    break;
                }
            }
        }
        // Runs whether or not a target was set, so a tap always closes the dialog.
        this.dialog.dismiss();
    }
}
