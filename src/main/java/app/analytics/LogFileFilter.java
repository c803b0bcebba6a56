/*
 * Accepts a file name only when it starts with "Logger", compared case-sensitively, and is not in
 * the excluded list. CleanupOldLogs passes the names it keeps, so the accepted files are the ones
 * it deletes.
 */
package app.analytics;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import app.text2.Checks;
import kotlin.text.StringsKt;

public final class LogFileFilter implements FilenameFilter {
    public final List excludedNames;

    public LogFileFilter(ArrayList arrayList) {
        this.excludedNames = arrayList;
    }

    @Override
    public final boolean accept(File file, String str) {
        Checks.checkNotNull(str);
        return StringsKt.startsWith(str, "Logger", false) && !this.excludedNames.contains(str);
    }
}
