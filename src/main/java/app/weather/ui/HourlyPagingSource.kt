package app.weather.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.database.WeatherRepository
import com.torraria.shared_resources.weatherdata.model.HourlyForecast
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import location.Location2

/**
 * Pages the stored hourly forecasts of a location from the current hour on. The key is the index
 * of a page's first hour in that list, except for prepend loads, where it is the index just past
 * the page's last hour; the list is read once per source (a new source is made
 * when the stored data changes).
 */
class HourlyPagingSource(
    private val location: Location2,
    private val dao: WeatherRepository,
) : PagingSource<Int, HourlyForecast>() {

    private var hours: List<HourlyForecast>? = null

    override fun getRefreshKey(state: PagingState<Int, HourlyForecast>): Int? {
        val anchor = state.anchorPosition ?: return null
        return maxOf(0, anchor - state.config.initialLoadSize / 2)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HourlyForecast> {
        val all = hours ?: run {
            val start = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS)
            @Suppress("UNCHECKED_CAST")
            val loaded = (dao.getHourlyForecasts(location.query, start) as List<HourlyForecast>?).orEmpty()
            loaded.also { hours = it }
        }
        val key = params.key ?: 0
        val prepend = params is LoadParams.Prepend
        val from = (if (prepend) key - params.loadSize else key).coerceIn(0, all.size)
        val to = if (prepend) minOf(all.size, key) else minOf(all.size, from + params.loadSize)
        return LoadResult.Page(
            data = all.subList(from, to),
            prevKey = if (from == 0) null else from,
            nextKey = if (to >= all.size) null else to,
        )
    }
}
