/*
 * Two static helpers: taking the first Locale of a LocaleList, and deleting a named
 * SharedPreferences file.
 */
package app.launch;

import android.content.Context;
import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleUtil {
    public static Locale getFirstLocale(LocaleList l) {
        return l.get(0);
    }

    public static void deletePreferences(Context context, String name) {
        context.deleteSharedPreferences(name);
    }
}
