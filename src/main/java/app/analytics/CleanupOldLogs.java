/*
 * Coroutine body that prunes old log files from one directory. It builds the names of the log
 * files for the seven days ending on the given time's date, then deletes each file whose name
 * starts with "Logger" and is not one of those names. invoke builds a fresh copy through create
 * and runs invokeSuspend directly, which finishes without suspending. Any exception is logged and
 * swallowed, so the body always returns Unit.
 */
package app.analytics;

import android.util.Log;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.text2.Checks;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import location.ResultUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class CleanupOldLogs extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalDateTime time;
    public final String fileNameFormat;
    public final File directory;

    public CleanupOldLogs(LocalDateTime localDateTime, String str, File file, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.time = localDateTime;
        this.fileNameFormat = str;
        this.directory = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation $completion) {
        LocalDateTime localDateTime = this.time;
        String str = this.fileNameFormat;
        File file = this.directory;
        return new CleanupOldLogs(localDateTime, str, file, $completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CleanupOldLogs cleanupOldLogs = (CleanupOldLogs) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cleanupOldLogs.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);
        try {
            LocalDate now = time.toLocalDate();
            ArrayList arrayList = new ArrayList();
            int i = 0;

            // Log files of the last seven days are kept
            while (i < 7) {
                // i runs from 0 to 6, so the kept dates are the time's date and the six days
                // before it. Each name is fileNameFormat with that date, written as yyyy-MM-dd,
                // filled into its single argument.
                LocalDate localDate = now.minusDays(i);
                DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ROOT);
                String format = String.format(Locale.ROOT, fileNameFormat, Arrays.copyOf(new Object[]{localDate.format(ofPattern)}, 1));
                Checks.checkNotNullExpressionValue(format, "format(...)");
                arrayList.add(format);
                i++;
            }

            // File.listFiles returns null when the path is not a readable directory; that case
            // fails the null check below and ends in the catch block.
            File[] listFiles = directory.listFiles(new LogFileFilter(arrayList));
            Checks.checkNotNull(listFiles);
            int i2 = 0;

            for (int length = listFiles.length; i2 < length; i2++) {
                listFiles[i2].delete();
            }
        } catch (Exception e) {
            Log.e(AnalyticsTree.TAG, "Error cleaning up log files : " + e);
        }
        return Unit.INSTANCE;
    }
}
