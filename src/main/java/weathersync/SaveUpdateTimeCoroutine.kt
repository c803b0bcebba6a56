/*
 * Saves weather data tagged with the location query and, unless the environment preference is
 * enabled, also records its timestamp as UTC local time.
 */
package weathersync

import com.bumptech.glide.c_2
import com.torraria.shared_resources.weatherdata.model.WeatherData
import java.time.ZoneOffset

class SaveUpdateTimeCoroutine(private val data: WeatherData, private val owner: SyncContext) {

    suspend fun save() {
        // Tag the data with the location query
        this.data.owner = owner.location.query
        owner.fetcher.saveWeatherData(data)
        if (!prefs.AppPreferences.environment().isEnabled) {
            // Set local UTC update time
            val zonedTime = this.data.time
            // For example 14:00 at +02:00 becomes 12:00 and is stored without a zone.
            val utcTime = zonedTime.withZoneSameInstant(ZoneOffset.UTC)
            val utcLocaltime = utcTime.toLocalDateTime()
            owner.fetcher.saveUpdateTime(utcLocaltime)
        }
    }

}
