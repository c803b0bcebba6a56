@file:JvmName("TemperatureFormat")

package app.format

/**
 * The number of a temperature text without its unit, e.g. "21°F" gives "21" and "-3 °C" gives
 * "-3"; the caller adds its own degree sign. Null when no digit is left.
 */
fun formatTemperature(temp: String): String? {
    val number = temp.trim().takeWhile { it.isDigit() || it == '-' || it == '.' || it == ',' || it == '\u2212' }
    return number.takeIf { s -> s.any { it.isDigit() } }
}
