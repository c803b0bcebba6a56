/*
 * Maps stored style numbers to BackgroundStyle; fromValue and the index operator both return DARK
 * for an unknown number such as 7.
 */
package app.widget

/** Style of the current-conditions background (key_bgstyle / key_widgetbackgroundstyle). */
enum class BackgroundStyle(val value: Int) {
    DARK(0), LIGHT(1), PANDA(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): BackgroundStyle = entries.firstOrNull { it.value == value } ?: DARK

        operator fun get(index: Int): BackgroundStyle = fromValue(index)
    }
}
