package com.torraria.forecast

import com.torraria.shared_resources.database.LocationsDatabase
import com.torraria.shared_resources.database.TZDatabase
import com.torraria.shared_resources.database.WeatherDatabase

/** The app as each test starts it (robolectric.properties): a new process, so no database is open yet. */
class TestApp : App() {
    override fun onCreate() {
        LocationsDatabase.instance = null; WeatherDatabase.instance = null; TZDatabase.instance = null
        super.onCreate()
    }
}
