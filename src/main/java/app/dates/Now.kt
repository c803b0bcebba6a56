package app.dates

import java.time.LocalDateTime

/** The current local date and time ([app.analytics.DateFormatter.now]). */
fun now(): LocalDateTime = app.analytics.DateFormatter.now()
