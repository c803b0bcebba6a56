package y2

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.torraria.shared_resources.database.LocationsDatabase_Impl
import com.torraria.shared_resources.database.TZDatabase_Impl
import com.torraria.shared_resources.database.WeatherDatabase_Impl
import vb.Callback

/**
 * The schema steps of the app's databases, one id each: ids 1-7 step the locations database
 * from version id to id + 1, ids 8-12 the time zone database (from id - 7) and ids 13-19 the
 * weather database (from id - 12). The second constructor argument only picks an overload.
 *
 * The locations step keeps the saved rows and creates what is missing; the time zone and
 * weather databases are caches, so their steps drop and recreate the tables.
 */
class VersionMigration(private val id: Int) : Migration(startVersion(id), startVersion(id) + 1) {
    constructor(id: Int, @Suppress("UNUSED_PARAMETER") marker: Int) : this(id)
    constructor(id: Int, @Suppress("UNUSED_PARAMETER") marker: Any?) : this(id)
    constructor(id: Int, @Suppress("UNUSED_PARAMETER") marker: Callback?) : this(id)
    constructor(id: Int, @Suppress("UNUSED_PARAMETER") marker: SchemaPatch?) : this(id)
    constructor(id: Int, @Suppress("UNUSED_PARAMETER") marker: SchemaUpgrade?) : this(id)
    constructor(id: Int, @Suppress("UNUSED_PARAMETER") marker: SchemaChange?) : this(id)

    override fun migrate(db: SupportSQLiteDatabase) {
        when {
            id <= 7 -> {
                db.execSQL(LocationsDatabase_Impl.CREATE_LOCATIONS)
                db.execSQL(LocationsDatabase_Impl.CREATE_FAVORITES)
            }
            id <= 12 -> {
                db.execSQL("DROP TABLE IF EXISTS `tzdb`")
                db.execSQL(TZDatabase_Impl.CREATE_TZDB)
            }
            else -> {
                for (table in WeatherDatabase_Impl.TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `$table`")
                }
                for (sql in WeatherDatabase_Impl.CREATE) {
                    db.execSQL(sql)
                }
            }
        }
    }

    private companion object {
        fun startVersion(id: Int): Int = when {
            id <= 7 -> id
            id <= 12 -> id - 7
            else -> id - 12
        }
    }
}
