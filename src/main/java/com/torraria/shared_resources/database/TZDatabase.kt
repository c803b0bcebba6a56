/*
 * Declares an abstract Room database exposing tzDao(). Its companion holds a MigrationHelper built
 * from (15, 0), five VersionMigration objects typed as Room migrations, and a nullable shared
 * instance.
 */
package com.torraria.shared_resources.database

import androidx.room.RoomDatabase as SupportDatabase
import androidx.room.migration.Migration as AirQuality2
import app.database.ChartData
import u5.MigrationHelper
import y2.SchemaChange
import y2.SchemaPatch
import y2.SchemaUpgrade
import y2.VersionMigration

abstract class TZDatabase : SupportDatabase() {
    companion object {
        @JvmField
        val migrationHelper = MigrationHelper(15, 0)

        // The typed null second arguments select the matching constructor overload.
        @JvmField
        val migrations = arrayOf<AirQuality2>(
            VersionMigration(8),
            VersionMigration(10, null as SchemaPatch?),
            VersionMigration(11, null as SchemaUpgrade?),
            VersionMigration(12, null as SchemaChange?),
            VersionMigration(9)
        )

        /**
         * Volatile and initially null, so a database assigned here is visible across threads.
         */
        @Volatile
        @JvmField
        var instance: TZDatabase? = null
    }
    abstract fun tzDao(): ChartData
}
