/*
 * Fetches the Firebase Cloud Messaging registration token in a one-off WorkManager job that needs
 * a network connection. Any exception makes doWork return retry, so WorkManager runs the job again
 * later with its backoff. enqueueWork queues it as unique work under TAG with KEEP, so a second
 * call adds nothing while a run is pending or in progress.
 */
package com.torraria.forecast.services

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.util.ColorMathUtils
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/**
 * Registers the app with Firebase Cloud Messaging: fetches (and so creates or renews) the
 * registration token, retrying while the network or Play services are unavailable.
 */
class FCMWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        return try {
            // await suspends until the token task completes and rethrows the task's exception if
            // it failed.
            FirebaseMessaging.getInstance().token.await()
            ColorMathUtils.logWithPriority(Log.INFO, "%s: token registered", TAG)
            Result.success()
        } catch (e: Exception) {
            ColorMathUtils.log(Log.ERROR, e, "%s: registration error", TAG)
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "FCMWorker"

        @JvmStatic
        fun enqueueWork(context: Context) {
            val request = OneTimeWorkRequest.Builder(FCMWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, request)
        }
    }
}
