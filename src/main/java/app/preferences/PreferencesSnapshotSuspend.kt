/*
 * Copies the receiver's preference map into a new LinkedHashMap, wraps it in a new AirQuality2
 * built with false, runs the block on it, and returns it.
 */
package app.preferences

import java.util.Collections
import java.util.LinkedHashMap

suspend fun PreferencesState.preferencesSnapshotSuspend(block: suspend AirQuality2.() -> Unit): AirQuality2 {
    val preferencesMap = LinkedHashMap(Collections.unmodifiableMap((this as AirQuality2).preferencesMap))
    val mutable = AirQuality2(preferencesMap, false)

    block(mutable)
    return mutable
}
