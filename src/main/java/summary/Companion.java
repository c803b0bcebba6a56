/*
 * provideSummary picks its output from the kind fixed at construction, and any kind other than 29
 * is handled as a multi-select list. The two public static fields are slots for shared instances
 * and are not assigned in this class.
 */
package summary;


import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import com.torraria.forecast.preferences.colorpreference.ColorPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The shared summary providers of the custom preferences: kind 28 names the chosen entries of a
 * multi-select list, kind 29 gives a colour preference's value as #AARRGGBB.
 */
public final class Companion implements Preference.SummaryProvider<Preference> {
    public static Companion summaryProvider;
    public static Companion colorSummaryProvider;

    public final int kind;

    public Companion(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        if (kind == 29) {
            // %08X pads to eight upper-case hex digits and prints a negative int as its
            // two's-complement bits, so alpha 0xFF shows as "#FF…".
            return String.format(Locale.ROOT, "#%08X", ((ColorPreference) preference).selectedColor);
        }
        MultiSelectListPreference list = (MultiSelectListPreference) preference;
        CharSequence[] entries = list.getEntries();
        CharSequence[] values = list.getEntryValues();
        Set<String> selected = list.getValues();
        List<CharSequence> names = new ArrayList<>();
        if (entries != null && values != null) {
            // Entries and values are paired by index, and the loop stops at the shorter array.
            // With values a, b, c, entries Rain, Wind, UV and selected {c, a}, it gives "Rain, UV"
            // in array order, not set order.
            for (int i = 0; i < values.length && i < entries.length; i++) {
                if (selected.contains(values[i].toString())) {
                    names.add(entries[i]);
                }
            }
        }
        // Null when nothing matches, so the preference shows no summary text.
        return names.isEmpty() ? null : android.text.TextUtils.join(", ", names);
    }
}
