package app.weather.ui

import app.database.WeatherRepository
import com.torraria.shared_resources.weatherdata.model.ForecastRow
import kotlin.math.max
import kotlin.math.min
import location.Location2
import androidx.paging.PagingSource.LoadParams.Append
import androidx.paging.PagingSource.LoadParams.Prepend
import androidx.paging.PagingSource.LoadParams.Refresh
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult.Page
import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Pages the daily forecast items of the stored forecast row.
 */
class ForecastPagingSource(
    private val query: Location2,
    private val dao: WeatherRepository
) : PagingSource<Int, DailyForecastItem>() {

    private val pageSize = 7

    /**
     * The refresh key may be null when the state has no anchor position.
     */
    override fun getRefreshKey(state: PagingState<Int, DailyForecastItem>): Int? {
        // The anchor position is used directly as the refresh key.
        return state.anchorPosition
    }

    /**
     * Refresh params take the refresh path; all others load one page from their key.
     */
    override suspend fun load(params: LoadParams<Int>): Page<Int, DailyForecastItem> {
        return when (params) {
            is Refresh -> loadRefresh(params)
            else -> loadPage(params)
        }
    }

    private suspend fun loadRefresh(params: LoadParams<Int>):
        Page<Int, DailyForecastItem> {
        val row = dao.getForecast(query.query)
        val dataCount = row?.items?.size ?: 0
        // An absent row or empty item list gives an empty page with no previous or next key, which
        // ends paging.
        if (dataCount == 0) {
            return Page(
                listOf(),
                null,
                null
            )
        }

        // Ensure the start of the data set is evenly divisible
        // by pageSize, and keep within two pages of the key.
        var key = params.key ?: 0
        var loadSize = params.loadSize
        if (params.key != null) {
            if (params.placeholdersEnabled) {
                // Round the load size down to whole pages, at least two: loadSize 20 with pageSize
                // 7 gives 14.
                loadSize = max(loadSize / pageSize, 2) * pageSize
                // Centre the window on the key, then snap down to a page boundary: key 30 with
                // loadSize 14 gives (30 - 7) / 7 * 7 = 21.
                key = max(
                    0,
                    ((key - loadSize / 2) / pageSize) * pageSize
                )
            } else {
                key = max(0, key - loadSize / 2)
            }
        }
        val start = key / pageSize * pageSize

        // Never return a negative offset in itemsBefore, clamp at zero.
        val maxStart = (dataCount - loadSize + pageSize - 1) / pageSize * pageSize
        val boundedStart = max(0, min(maxStart, start))
        val count = max(0, min(dataCount - boundedStart, loadSize))
        val data = slicePage(row, boundedStart, count)

        val end = boundedStart + data.size
        // The trailing arguments count the unloaded items before and after this slice.
        return Page(
            data,
            if (boundedStart == 0) null else boundedStart,
            if (end != dataCount) end else null,
            boundedStart,
            dataCount - data.size - boundedStart
        )
    }

    private suspend fun loadPage(params: LoadParams<Int>):
        Page<Int, DailyForecastItem> {
        val key = params.key ?: 0
        var start = key
        var count = min(pageSize, params.loadSize)
        // A Prepend page ends just before key, so count is capped at key to keep start non-negative:
        // key 3 gives start 0 and count 3.
        if (params is Prepend) {
            // Calculate how much we can return, up to pageSize entries.
            count = min(count, key)
            start = key - count
        }

        val row = dao.getForecast(query.query)
        val data = slicePage(row, start, count)
        // Use start for prevKey only if start != 0
        val prevKey = if (start == 0) null else start

        val end = start + data.size
        // An empty Append load ends forward paging; otherwise the next key is the end of this slice.
        val nextKey = if (data.isEmpty() && params is Append) null else end
        // An empty Prepend load likewise ends backward paging.
        return Page(
            data,
            if (data.isEmpty() && params is Prepend) null else prevKey,
            nextKey
        )
    }

    companion object {
        /**
         * Construct a page of data from the given row of data at the given offset and count.
         * Bounds-check the offset against the data set to construct the page.
         *
         * @param offset  Offset row into the dataset to draw the page from
         * @param count   Number of data rows to return for this page
         *
         * @return Page of data rows.
         */
        private fun slicePage(
            row: ForecastRow?,
            offset: Int,
            count: Int
        ): List<DailyForecastItem> {
            val items = row?.items
            if (row == null || items == null || items.isEmpty()) {
                return listOf()
            }

            val dataSize: Int = items.size
            val valuesSize: Int = row.values?.size ?: 0
            // Values come either two per item or one per item; any other count drops the values
            // entirely.
            val zipped: Boolean = valuesSize == 2 * items.size
            val hasValues: Boolean = zipped || valuesSize == items.size
            val start = offset
            // end is clipped to the item count, so an offset at or past the end yields an empty
            // page.
            val end = min(dataSize, offset + count)
            val pageSize = min(dataSize, count)
            val data = ArrayList<DailyForecastItem>(pageSize)

            // Offset the data index of forecast values
            // to align with the forecast list index
            // when values are zipped two per item
            for (x in start until end) {
                val nextItem: DailyForecastItem
                if (hasValues) {
                    nextItem = if (zipped) {
                        // Item x takes values 2x and 2x + 1, so item 3 gets values 6 and 7.
                        DailyForecastItem(items[x], row.values!![x * 2], row.values!![x * 2 + 1])
                    } else {
                        DailyForecastItem(items[x], row.values!![x])
                    }
                } else {
                    nextItem = DailyForecastItem(items[x])
                }
                data.add(nextItem)
            }
            return data
        }
    }
}
