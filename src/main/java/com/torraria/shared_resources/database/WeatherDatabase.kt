/*
 * Declares an abstract Room database exposing weatherDao(). Its companion state is a WidgetUpdater
 * and a DatabaseProvider, both built from (15, 0), seven VersionMigration objects typed as Room
 * migrations, and a nullable shared instance.
 */
package com.torraria.shared_resources.database

import androidx.room.RoomDatabase as SupportDatabase
import androidx.room.migration.Migration as AirQuality2
import app.database.WeatherRepository
import storage.WidgetUpdater
import vb.Callback
import y2.SchemaChange
import y2.SchemaPatch
import y2.SchemaUpgrade
import y2.VersionMigration

abstract class WeatherDatabase : SupportDatabase() {
    companion object {
        @JvmField
        val migrationHelper = WidgetUpdater(15, 0)

        /**
         * Held beside migrationHelper rather than replacing it; LocationsDatabase builds its own
         * DatabaseProvider with (14, 0).
         */
        @JvmField
        val provider = DatabaseProvider(15, 0)

        // The typed null second arguments select the matching constructor overload.
        @JvmField
        val migrations = arrayOf<AirQuality2>(
            VersionMigration(13, 0),
            VersionMigration(14, null as Any?),
            VersionMigration(15, null as Callback?),
            VersionMigration(16, null as SchemaPatch?),
            VersionMigration(17, null as SchemaUpgrade?),
            VersionMigration(18, null as SchemaChange?),
            VersionMigration(19)
        )


        @Volatile
        @JvmField
        var instance: WeatherDatabase? = null
    }
    abstract fun weatherDao(): WeatherRepository

}
