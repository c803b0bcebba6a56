package com.torraria.forecast

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.torraria.shared_resources.database.LocationsDatabase
import com.torraria.shared_resources.database.WeatherDatabase
import java.util.concurrent.Executor

/** One app per test, as on a device: the databases open anew and WorkManager runs the app's work at once. */
object FreshApp {
    @JvmStatic
    fun start(context: Context) {
        LocationsDatabase.instance = null; WeatherDatabase.instance = null
        val direct = Executor { it.run() }
        val config = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(direct), true))
    }
}
