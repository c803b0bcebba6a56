package u5

import android.content.Context
import app.database.ChartData
import com.torraria.shared_resources.database.DatabaseProvider
import com.torraria.shared_resources.database.TZDatabase

/** Holder of the time zone database (TZDatabase.migrationHelper); the kind is not used. */
class MigrationHelper(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") marker: Int) {

    fun getInstance(context: Context): TZDatabase = DatabaseProvider.timeZones(context)

    fun initialize(context: Context) {
        DatabaseProvider.timeZones(context)
    }

    fun tzDao(context: Context): ChartData = getInstance(context).tzDao()
}
