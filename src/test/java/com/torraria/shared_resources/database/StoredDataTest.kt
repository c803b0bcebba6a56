/*
 * Robolectric tests of stored data. One test inserts a location directly and waits for start-up
 * work to give it a favourite row. The other saves ten forecast days and pages through them with
 * ForecastPagingSource, using a load size of 7.
 */
package com.torraria.shared_resources.database

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.weather.ui.DailyForecastItem
import app.weather.ui.ForecastPagingSource
import com.torraria.shared_resources.weatherdata.model.ConditionData
import com.torraria.shared_resources.weatherdata.model.DayForecast
import com.torraria.shared_resources.weatherdata.model.LocationData
import com.torraria.shared_resources.weatherdata.model.WeatherData
import kotlinx.coroutines.runBlocking
import location.Location2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.time.ZonedDateTime

/** D4: the app's start-up prepares the databases; D2, M4: the daily list pages over the stored forecasts. */
@RunWith(RobolectricTestRunner::class)
class StoredDataTest {
    @Test
    fun startUpGivesSavedLocationsTheirFavouriteRows() {
        val dao = DatabaseProvider.locations(RuntimeEnvironment.getApplication()).locationDao()
        // Stored with insertLocation alone; the favourite row is expected to come from start-up
        // work.
        runBlocking { dao.insertLocation(Location2().apply { query = "q1"; name = "Oslo"; timeZoneId = "UTC" }) }
        val deadline = System.currentTimeMillis() + 20_000
        // Polls for up to 20 seconds, idling the main looper so that work posted there runs.
        while (runBlocking { dao.getFavoriteLocations() }.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
        assertEquals("q1", runBlocking { dao.getFavoriteLocations() }.single().query)
    }

    @Test
    fun storedForecastDaysArePagedAWeekAtATime() = runBlocking {
        val dao = DatabaseProvider.weather(RuntimeEnvironment.getApplication()).weatherDao()
        val start = ZonedDateTime.parse("2026-12-16T00:00Z")
        dao.saveWeather(WeatherData().apply {
            query = "q1"; updateTime = start; location = LocationData(); condition = ConditionData()
            // Ten days from the start date, with maxTempC 0 to 9.
            daily = (0 until 10).map { day -> DayForecast().apply { date = start.plusDays(day.toLong()); maxTempC = day.toFloat() } }
        })
        val source = ForecastPagingSource(Location2().apply { query = "q1" }, dao)
        fun page(r: LoadResult<Int, DailyForecastItem>) = r as LoadResult.Page
        // A refresh from no key gives 7 days, no previous key and a next key of 7.
        val first = page(source.load(LoadParams.Refresh(null, 7, false)))
        assertEquals(listOf(7, null, 7), listOf(first.data.size, first.prevKey, first.nextKey))
        // Appending from 7 returns the last 3 days, with keys 7 and 10.
        val rest = page(source.load(LoadParams.Append(7, 7, false)))
        assertEquals(listOf(3, 7, 10), listOf(rest.data.size, rest.prevKey, rest.nextKey))
        // At key 10 no days remain, so there is no next key.
        assertEquals(null, page(source.load(LoadParams.Append(10, 7, false))).nextKey)
    }
}
