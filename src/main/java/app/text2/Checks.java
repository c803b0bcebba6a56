package app.text2;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

import androidx.room.util.StringUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers the code calls under several names: Kotlin's null and equality checks, the
 * uninitialized-property error, and small context helpers (dp to px, theme colours).
 */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwNotInitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Density-independent pixels to pixels on the context's display. */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** The colour a theme attribute resolves to in the context's theme. */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static int resolveColorAttr(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int resolveThemeColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int getThemeColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    /**
     * The app's own theme setting (key_theme, ThemeMode.value: 0 follow system, 1 dark, 2 AMOLED
     * dark, 3 light); 0 when unset or unreadable.
     */
    public static int getNightModeSetting(Context context) {
        String stored = context.getSharedPreferences(
                android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .getString("key_theme", null);
        try {
            return stored == null ? 0 : Integer.parseInt(stored);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isSystemInDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Appends "?,?,...": one bind placeholder for each of count values. */
    public static void appendPlaceholders(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }

    /**
     * Runs a DAO callable on the given database executor without waiting for it; a failure is
     * logged.
     */
    public static void runWithDatabase(java.util.concurrent.Executor dispatcher, java.util.concurrent.Callable<?> callable) {
        dispatcher.execute(() -> {
            try {
                callable.call();
            } catch (Exception e) {
                android.util.Log.e("Database", "database write failed", e);
            }
        });
    }

    /**
     * Whether the activity draws behind the system bars (edge to edge, enforced from Android 15 for
     * apps that target it), so its content must take the system-bar insets itself.
     */
    public static boolean shouldApplyInsets(android.app.Activity activity) {
        return android.os.Build.VERSION.SDK_INT >= 35
                && activity.getApplicationInfo().targetSdkVersion >= 35;
    }

    /**
     * The context with its night mode set for drawing over a dark (true) or light background, so
     * widget icons and colours resolve their night or day variants.
     */
    public static Context themed(Context context, boolean darkBackground) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | (darkBackground ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        return context.createConfigurationContext(config);
    }

    public static Context themedContext(Context context, boolean darkBackground) {
        return themed(context, darkBackground);
    }

    public static Context wrapContext(Context context, boolean darkBackground) {
        return themed(context, darkBackground);
    }

    public static Context tintedDrawable(Context context, boolean darkBackground) {
        return themed(context, darkBackground);
    }

    /** Whether the screen is at least 600dp wide (tablets, landscape on large phones). */
    public static boolean isWideScreen(android.content.Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 600;
    }
}
