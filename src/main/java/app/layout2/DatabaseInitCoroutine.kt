/*
 * Initializes the weather database's migration helper first. It then gets the locations database
 * and hands its location DAO, with the app context, to ProviderHelper.populate.
 */
package app.layout2

import app.launch.ContextHolder
import com.torraria.shared_resources.database.LocationsDatabase
import com.torraria.shared_resources.database.WeatherDatabase
import types.ProviderHelper

class DatabaseInitCoroutine(private val app: ContextHolder) {
    suspend fun run() {
        val impl = ProviderHelper
        val context = app.appContext
        WeatherDatabase.migrationHelper.initialize(context)
        val context2 = app.appContext
        val database = LocationsDatabase.migrationHelper.getInstance(context2)
        impl.populate(context, database.locationDao())
    }
}
