package qe

import location.Location2

/** Which HERE alert product suits a location. */
object AlertSettings {

    /**
     * True for a location in the United States, which gets HERE's nws_alerts product; the
     * location's time zone (an America/ zone of the U.S.) and its coordinates decide.
     */
    @JvmStatic
    fun isEnabled(location: Location2?): Boolean {
        if (location == null) return false
        val zone = location.timeZoneId
        if (!zone.isNullOrBlank()) {
            return zone in US_ZONES || zone.startsWith("US/")
        }
        val lat = location.latitude
        val lon = location.longitude
        return (lat in 24.5..49.5 && lon in -125.0..-66.9) || (lat in 51.0..71.5 && lon in -170.0..-129.9) ||
            (lat in 18.9..22.3 && lon in -160.3..-154.8)
    }

    private val US_ZONES = setOf(
        "America/New_York", "America/Chicago", "America/Denver", "America/Phoenix", "America/Los_Angeles",
        "America/Anchorage", "America/Juneau", "America/Sitka", "America/Yakutat", "America/Nome",
        "America/Metlakatla", "America/Adak", "America/Boise", "America/Detroit", "America/Menominee",
        "America/Indiana/Indianapolis", "America/Indiana/Knox", "America/Indiana/Marengo",
        "America/Indiana/Petersburg", "America/Indiana/Tell_City", "America/Indiana/Vevay",
        "America/Indiana/Vincennes", "America/Indiana/Winamac", "America/Kentucky/Louisville",
        "America/Kentucky/Monticello", "America/North_Dakota/Beulah", "America/North_Dakota/Center",
        "America/North_Dakota/New_Salem", "Pacific/Honolulu"
    )
}
