/*
 * Declares an abstract Room database whose only accessor is locationDao(). Its companion holds
 * state shared by every caller: a DatabaseProvider built from (14, 0), an array of
 * VersionMigration objects typed as Room migrations, and a nullable instance slot.
 */
package com.torraria.shared_resources.database

import androidx.room.RoomDatabase as SupportDatabase
import androidx.room.migration.Migration as AirQuality2
import app.database.ChartContainer
import com.torraria.shared_resources.database.DatabaseProvider
import vb.Callback
import y2.SchemaChange
import y2.SchemaPatch
import y2.SchemaUpgrade
import y2.VersionMigration

abstract class LocationsDatabase : SupportDatabase() {
    companion object {
        @JvmField
        val migrationHelper = DatabaseProvider(14, 0)

        // The typed null second arguments select the matching constructor overload.
        @JvmField
        val migrations = arrayOf<AirQuality2>(
            VersionMigration(1, 0),
            VersionMigration(2, null as Any?),
            VersionMigration(3, null as Callback?),
            VersionMigration(5, null as SchemaPatch?),
            VersionMigration(6, null as SchemaUpgrade?),
            VersionMigration(7, null as SchemaChange?),
            VersionMigration(4)
        )

        @Volatile
        @JvmField
        var instance: LocationsDatabase? = null
    }

    abstract fun locationDao(): ChartContainer
}
