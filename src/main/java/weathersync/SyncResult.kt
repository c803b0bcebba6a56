package weathersync

import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.shared_resources.weatherdata.model.WeatherData

/** The outcome of [SyncContext.sync]. */
sealed class SyncResult

/** Fresh or freshly fetched weather. */
class SyncSuccess(val weather: WeatherData) : SyncResult()

/** The fetch failed and nothing usable is stored. */
class SyncError(val error: WeatherException) : SyncResult()

/** The fetch failed; [data] is the stored (stale) weather, shown while the error is reported. */
class SyncPartialError(val data: WeatherData?, val error: WeatherException) : SyncResult()

/** The provider answered without usable weather and nothing is stored. */
object SyncNoWeatherData : SyncResult()
