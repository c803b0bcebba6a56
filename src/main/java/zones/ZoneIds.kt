package zones

import java.time.DateTimeException
import java.time.ZoneId

/**
 * The zone of a saved time-zone id (e.g. "Europe/Paris"); an id the runtime does not know gives
 * the system default zone.
 */
fun String.toZoneId(): ZoneId =
    try {
        ZoneId.of(this)
    } catch (e: DateTimeException) {
        ZoneId.systemDefault()
    }
