package com.torraria.forecast

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executor

/** WorkManager as the manifest's provider would start it, running the app's work at once (TestApp opens the databases anew). */
object FreshApp {
    /** Waits for App.onCreate to schedule its start-up work, which it does off the main thread. */
    @JvmStatic
    fun awaitStartUp(context: Context) {
        val deadline = System.currentTimeMillis() + 10_000
        while (WorkManager.getInstance(context).getWorkInfosForUniqueWork("FCMWorker").get().isEmpty() &&
            System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @JvmStatic
    fun start(context: Context) {
        // The start-up work lands in the app's own WorkManager, not in the one that runs work here.
        awaitStartUp(context)
        val direct = Executor { it.run() }
        // Robolectric leaves the application's process name unset once the manifest has application meta-data,
        // so WorkManager is told which process is the app's own.
        val config = Configuration.Builder().setDefaultProcessName(context.packageName)
            .setExecutor(direct).setTaskExecutor(direct).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(direct), true))
    }
}
