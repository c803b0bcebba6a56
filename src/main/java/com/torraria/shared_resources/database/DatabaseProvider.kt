package com.torraria.shared_resources.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import storage.WeatherStore

/**
 * Holder of the app's Room databases: each is opened once, with its migrations, and kept in the
 * instance slot of its companion. Kind 14 stands for the locations database, any other kind for
 * the weather database.
 */
class DatabaseProvider(private val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Int) {

    /** The locations database. */
    fun getInstance(context: Context): LocationsDatabase = locations(context)

    /** The weather store (the weather database's DAO). */
    fun getStore(context: Context): WeatherStore = weather(context).weatherDao()

    /** Opens the database of this kind. */
    fun initialize(context: Context) {
        if (kind == 14) locations(context) else weather(context)
    }

    companion object {
        const val LOCATIONS_DB = "locations.db"
        const val WEATHER_DB = "weatherdata.db"
        const val TZ_DB = "tzdb.db"

        private fun <T : RoomDatabase> build(context: Context, type: Class<T>, name: String, migrations: Array<out androidx.room.migration.Migration>): T =
            Room.databaseBuilder(context.applicationContext, type, name)
                .addMigrations(*migrations)
                .build()

        @JvmStatic
        fun locations(context: Context): LocationsDatabase =
            LocationsDatabase.instance ?: synchronized(LocationsDatabase::class.java) {
                LocationsDatabase.instance ?: build(context, LocationsDatabase::class.java, LOCATIONS_DB, LocationsDatabase.migrations)
                    .also { LocationsDatabase.instance = it }
            }

        @JvmStatic
        fun weather(context: Context): WeatherDatabase =
            WeatherDatabase.instance ?: synchronized(WeatherDatabase::class.java) {
                WeatherDatabase.instance ?: build(context, WeatherDatabase::class.java, WEATHER_DB, WeatherDatabase.migrations)
                    .also { WeatherDatabase.instance = it }
            }

        @JvmStatic
        fun timeZones(context: Context): TZDatabase =
            TZDatabase.instance ?: synchronized(TZDatabase::class.java) {
                TZDatabase.instance ?: build(context, TZDatabase::class.java, TZ_DB, TZDatabase.migrations)
                    .also { TZDatabase.instance = it }
            }
    }
}
