package com.torraria.forecast.wearable

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.session.LocationFetcher
import app.util.ColorMathUtils
import app.wear.sync.FetchCapabilityNodes
import app.wear.sync.SendWeatherLoadedMessage
import prefs.AppPreferences

/**
 * The phone side of the watch sync: tells every node with the watch app whether the phone has
 * weather loaded (one-byte message on "/isweatherloaded").
 */
class WearableWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    val settings: LocationFetcher
        get() = AppPreferences.getInstance()

    override suspend fun doWork(): Result {
        when (inputData.getString(KEY_ACTION)) {
            ACTION_SENDUPDATE -> {
                val nodes = FetchCapabilityNodes(this).fetchNodes()
                nodes.forEach { node -> SendWeatherLoadedMessage(this, node.id).send() }
            }
        }
        return Result.success()
    }

    /** Sync failures (no Play services, watch gone) are logged and never fail the work. */
    fun reportError(e: Exception) {
        ColorMathUtils.log(Log.ERROR, e, "%s: wearable error", TAG)
    }

    companion object {
        private const val TAG = "WearableWorker"
        private const val KEY_ACTION = "action"
        const val ACTION_SENDUPDATE = "SimpleWeather.Droid.action.WEARABLE_SENDUPDATE"

        /** Runs the sync once; a newer request replaces one not yet run. */
        @JvmStatic
        fun enqueueAction(context: Context, action: String) {
            val request = OneTimeWorkRequest.Builder(WearableWorker::class.java)
                .setInputData(workDataOf(KEY_ACTION to action))
                .build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork("$TAG:$action", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
