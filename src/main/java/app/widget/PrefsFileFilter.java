/*
 * Filters directory entries by name when passed to File.listFiles, with the rule picked by the int
 * given to the constructor. Kind 0 lowercases the name with the root locale and accepts it if it
 * starts with "appwidget_" and ends with ".xml". Kind 1 accepts names starting with ".ae". Kind 2
 * accepts names starting with "event" that do not end in "_". Any other kind accepts every name
 * starting with "event".
 */
package app.widget;

import app.text2.Checks;
import kotlin.text.Charsets;
import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;
import java.util.Locale;
import kotlin.text.StringsKt;

public final class PrefsFileFilter implements FilenameFilter {
    // Selects which file name pattern this filter accepts.
    public final int kind;

    public PrefsFileFilter(int i) {
        this.kind = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        int i = this.kind;
        switch (i) {
            case 0: {
                Checks.checkNotNull(str);
                Locale locale = Locale.ROOT;
                Checks.checkNotNullExpressionValue(locale, "ROOT");
                // Lowercasing with Locale.ROOT gives the same result whatever the device language
                // is, so "AppWidget_7.XML" matches as well as "appwidget_7.xml".
                String lowerCase = str.toLowerCase(locale);
                Checks.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                return StringsKt.startsWith(lowerCase, "appwidget_", false) && StringsKt.endsWith(lowerCase, ".xml", false);
            }
            case 1:
                // Kinds other than 0 compare the name in its original case, so ".AE1" is rejected
                // by kind 1, and they skip kind 0's null check on the name.
                return str.startsWith(".ae");
            case 2: {
                Charset charset = Charsets.UTF_8;
                return str.startsWith("event") && !str.endsWith("_");
            }
            default: {
                Charset charset2 = Charsets.UTF_8;
                return str.startsWith("event");
            }
        }
    }
}
