package app.zones

import java.time.ZoneId

/** The time zone with this id, e.g. "Europe/Oslo"; throws for an unknown id. */
fun String.timeZoneOf(): ZoneId = ZoneId.of(this)
