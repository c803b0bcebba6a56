package app.widget

/** Widget background choice (key_bgcolor); [value] is the index of the choice in the settings list. */
enum class BackgroundColor(val value: Int) {
    CURRENT_CONDITIONS(0), TRANSPARENT(1), CUSTOM(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): BackgroundColor = entries.firstOrNull { it.value == value } ?: TRANSPARENT

        operator fun get(index: Int): BackgroundColor = fromValue(index)
    }
}
