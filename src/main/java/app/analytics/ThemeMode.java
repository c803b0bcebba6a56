/*
 * Four theme choices, each tagged with a stored int code, plus a table mapping a code back to its
 * constant.
 */
package app.analytics;

import android.util.SparseArray;

public enum ThemeMode {
    FOLLOW_SYSTEM(0),
    DARK(1),
    AMOLED_DARK(2),
    LIGHT(3);

    /**
     * Filled by the static block once the constants exist; get with an unknown code such as 4
     * returns null.
     */
    public static final SparseArray BY_VALUE = new SparseArray<>();

    public final int value;

    static {
        ThemeMode[] values = values();
        for (ThemeMode themeMode : values) {
            BY_VALUE.put(themeMode.value, themeMode);
        }
    }

    ThemeMode(int value) {
        this.value = value;
    }

}
