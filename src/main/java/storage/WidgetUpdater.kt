package storage

import android.content.Context
import app.database.WeatherRepository
import com.torraria.shared_resources.database.DatabaseProvider

/** Holder of the weather database (WeatherDatabase.migrationHelper); the kind is not used. */
class WidgetUpdater(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") marker: Int) {

    /** Opens the weather database. */
    fun initialize(context: Context) {
        DatabaseProvider.weather(context)
    }

    /** The weather DAO, the database opened first if needed. */
    fun open(context: Context): WeatherRepository = DatabaseProvider.weather(context).weatherDao()

    fun getRepository(context: Context): WeatherRepository = open(context)
}
