package app.weather3

import java.time.ZoneOffset
import location.Location2

/** The location's current offset from UTC. */
internal val Location2.timeZoneOffset: ZoneOffset
    get() = zoneOffset()
