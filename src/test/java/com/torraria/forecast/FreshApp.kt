package com.torraria.forecast

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executor

/** WorkManager as the manifest's provider would start it, running the app's work at once (TestApp opens the databases anew). */
object FreshApp {
    @JvmStatic
    fun start(context: Context) {
        val direct = Executor { it.run() }
        val config = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(direct), true))
    }
}
