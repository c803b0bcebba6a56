package app.widget

/** The widget kinds; [value] is stored per widget and returned by WidgetInfo.getWidgetType(). */
enum class ForecastSource(val value: Int) {
    Unknown(-1), Widget1x1(0), Widget2x2(1), Widget2x2MaterialYou(2), Widget2x2PillMaterialYou(3),
    Widget3x1MaterialYou(4), Widget4x1(5), Widget4x1Google(6), Widget4x1Notification(7), Widget4x2(8),
    Widget4x2Clock(9), Widget4x2Graph(10), Widget4x2Huawei(11), Widget4x2MaterialYou(12),
    Widget4x2Tomorrow(13), Widget4x3Locations(14), Widget4x4MaterialYou(15);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): ForecastSource = entries.firstOrNull { it.value == value } ?: Unknown
    }
}

/** The same enum under the name the settings screen uses. */
typealias WidgetType = ForecastSource
