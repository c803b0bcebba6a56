/*
 * Coroutine body that lists the app's shared_prefs directory and uses PrefsFileFilter kind 0 to
 * pick files named like appwidget_<number>.xml. It deletes each such file whose number is not
 * among the ids returned by WidgetDefaults.widgetIds(). invoke builds a fresh instance and calls
 * invokeSuspend directly with Unit, which does all the work without suspending and returns Unit.
 */
package app.widget;

import android.util.Log;
import app.text2.Checks;
import app.util.ColorMathUtils;
import app.weather.accuweather.WeatherUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import java.io.File;
import java.util.Locale;
import location.ResultUtils;
import runtime.ColorScheme;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Deletes per-widget preference files whose widget id is no longer active.
public final class StaleWidgetPrefsCleaner extends SuspendLambda implements Function2<Object, Object, Object> {
    public StaleWidgetPrefsCleaner(Continuation continuation2) {
        super(2, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new StaleWidgetPrefsCleaner(continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, not kept. The new instance runs to completion before
        // invoke returns.
        StaleWidgetPrefsCleaner staleWidgetPrefsCleaner = (StaleWidgetPrefsCleaner) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        staleWidgetPrefsCleaner.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        ColorScheme colorScheme = WidgetDefaults.colorScheme;
        // The active ids are read once, before the loop, and each file's id is searched for
        // linearly in this array.
        int[] iArrWidgetIds = WidgetDefaults.widgetIds();
        String parent = prefs.AppPreferences.environment().getContext().getFilesDir().getParent();
        Locale locale = Locale.ROOT;
        // Fills the "%s/shared_prefs" pattern with the parent of the app's files directory, giving
        // "<parent>/shared_prefs", the standard folder for SharedPreferences XML files.
        String strFormatLocalized = WeatherUtils.formatLocalized(new Object[]{parent}, 1, locale, "%s/shared_prefs", "format(...)");
        File file = new File(strFormatLocalized);
        File[] fileArrListFiles = file.listFiles(new PrefsFileFilter(0));
        // listFiles returns null if the directory is missing or cannot be read. An empty array
        // makes the loop below do nothing.
        if (fileArrListFiles == null) {
            fileArrListFiles = new File[0];
        }
        for (File file2 : fileArrListFiles) {
            String name = file2.getName();
            if (name != null && !StringsKt.isBlank(name)) {
                Checks.checkNotNull(name);
                // Removes the prefix and suffix to leave the id text, so "appwidget_42.xml"
                // becomes "42". These replacements are case-sensitive, so a name accepted only
                // after lowercasing, such as "AppWidget_42.XML", keeps its prefix and fails to
                // parse.
                String strReplace = StringsKt.replace(name, "appwidget_", "", false);
                String strReplace2 = StringsKt.replace(strReplace, ".xml", "", false);
                try {
                    // Integer.valueOf throws NumberFormatException for text such as "42_old". The
                    // catch below logs it, and that file is left in place.
                    Integer numValueOf = Integer.valueOf(strReplace2);
                    Checks.checkNotNull(numValueOf);
                    int iIntValue = numValueOf.intValue();
                    int length = iArrWidgetIds.length;
                    int i2 = 0;
                    // Index of the widget id among the active ids, or -1.
                    while (true) {
                        if (i2 < length) {
                            if (iIntValue != iArrWidgetIds[i2]) {
                                i2++;
                                continue;
                            }
                            i = i2;
                        } else {
                            i = -1;
                        }
                        break;
                    }
                    // A file is deleted only when its id was not found (index -1), the file exists
                    // and is writable, and its parent directory is writable. The boolean returned
                    // by delete is not checked.
                    if (!((i >= 0 ? 1 : 0) != 0) && file2.exists() && file2.canWrite()) {
                        File parentFile = file2.getParentFile();
                        if (parentFile != null && parentFile.canWrite()) {
                            file2.delete();
                        }
                    }
                } catch (Exception e) {
                    // An exception affects only the current file. It is logged at error level, and
                    // the loop moves on to the next file.
                    ColorMathUtils.logThrowable(Log.ERROR, e);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
