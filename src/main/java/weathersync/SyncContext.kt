package weathersync

import android.util.Log
import com.torraria.forecast.notifications.WeatherNotificationWorker
import app.util.ColorMathUtils
import app.weather2.ProviderFactory
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.shared_resources.weatherdata.model.WeatherAlert
import com.torraria.shared_resources.weatherdata.model.WeatherData
import errors.ErrorCode
import location.Location2
import location.LocationResult
import prefs.AppPreferences
import java.time.ZonedDateTime
import kotlinx.coroutines.CancellationException

/**
 * Loads the weather of one location: from the store while it is fresh, otherwise from the
 * selected weather provider, and stores what it fetched. See [SyncOptions].
 */
class SyncContext(val location: Location2) {

    /** The stored weather (the weather database). */
    val fetcher: SyncStore by lazy { SyncStore(AppPreferences.getInstance().weatherDao()) }

    suspend fun sync(options: SyncOptions): SyncResult {
        val stored = if (options.useCache) loadStored() else null
        if (stored != null && !options.forceRefresh && isFresh(stored)) {
            return SyncSuccess(stored)
        }
        val fetched = try {
            fetchFromProvider()
        } catch (e: WeatherException) {
            // A failed fetch still shows what is stored.
            return if (stored != null) SyncPartialError(stored, e) else SyncError(e)
        } catch (e: CancellationException) {
            // A newer load took this one's place: no fetch error, and nothing to show.
            throw e
        } catch (e: Exception) {
            ColorMathUtils.log(Log.ERROR, e, "%s: fetch error", "SyncContext")
            val error = WeatherException(ErrorCode.UNKNOWN, e)
            return if (stored != null) SyncPartialError(stored, error) else SyncError(error)
        }
        if (fetched == null || !fetched.isValid) {
            return if (stored != null) SyncSuccess(stored) else SyncNoWeatherData
        }
        if (options.saveResult) {
            save(fetched)
        }
        if (options.notifyUpdate) {
            notifyUpdate()
        }
        return SyncSuccess(fetched)
    }

    /** The weather of [sync], or null without any; a failure with nothing stored is thrown. */
    suspend fun fetch(options: SyncOptions): WeatherData? {
        return when (val result = sync(options)) {
            is SyncSuccess -> result.weather
            is SyncPartialError -> result.data
            is SyncError -> throw result.error
            SyncNoWeatherData -> null
        }
    }

    private suspend fun loadStored(): WeatherData? {
        return try {
            fetcher.loadWeather(location.query)?.takeIf { it.isValid }
        } catch (e: Exception) {
            ColorMathUtils.log(Log.ERROR, e, "%s: load error", "SyncContext")
            null
        }
    }

    /** Fresh while its time to live (minutes; 60 when the provider gave none) has not run out. */
    private fun isFresh(weather: WeatherData): Boolean {
        val updated = weather.updateTime ?: return false
        val ttl = if (weather.ttl > 0) weather.ttl.toLong() else 60L
        // The stored data must also come from the provider now selected.
        val provider = AppPreferences.getInstance().weatherProvider
        if (provider != null && weather.source != null && provider != weather.source) return false
        return updated.plusMinutes(ttl).isAfter(ZonedDateTime.now(updated.zone))
    }

    private suspend fun fetchFromProvider(): WeatherData? {
        val settings = AppPreferences.getInstance()
        val provider = ProviderFactory.createProvider(settings.weatherProvider)
        val query = LocationResult(location)
        val weather = provider.refreshWeather(query)
        if (weather.alerts == null && settings.preferences.getBoolean("key_usealerts", false)) {
            weather.alerts = provider.getAlerts(query)?.filterIsInstance<WeatherAlert>()
        }
        return weather
    }

    private suspend fun save(data: WeatherData) {
        // The update time first: it tags the data with the location key the others use.
        SaveUpdateTimeCoroutine(data, this).save()
        SaveForecastCoroutine(data, this).save()
        data.alerts?.let { SaveEntriesCoroutine(this, it).save() }
        AppPreferences.getInstance().setWeatherLoaded(true)
    }

    /** Only the home location has an ongoing notification and alert notifications. */
    private suspend fun notifyUpdate() {
        val home = AppPreferences.getInstance().locationRepository().getHomeLocation()
        if (home != null && home.query == location.query) {
            val context = AppPreferences.environment().context
            WeatherNotificationWorker.enqueueRefresh(context, false)
            notifications.AlertLoader.postAlerts(context, location)
        }
    }
}
