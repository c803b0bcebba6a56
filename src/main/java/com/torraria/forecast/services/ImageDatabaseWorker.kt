/*
 * Refreshes cached background images when their catalogue changes. doWork takes the result of
 * BackgroundImagesLoader(), turns it into a string signature and compares it with the signature
 * saved in the worker's own private preferences file; on a mismatch it clears the image cache and
 * saves the new signature. Any exception asks WorkManager to retry. schedule uses UPDATE, so a
 * later call replaces the existing periodic request's settings.
 */
package com.torraria.forecast.services

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.background.BackgroundImageCache
import app.background.BackgroundImagesLoader
import app.util.ColorMathUtils
import java.util.concurrent.TimeUnit

/**
 * Once a day, reads the background-image catalogue info (ordered by its last update). When it
 * differs from the one seen last time, the cached images are dropped so that they are loaded anew.
 */
class ImageDatabaseWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        ColorMathUtils.logWithPriority(Log.INFO, "%s: Work started", TAG)
        return try {
            // A null result ends the run as success without touching the cache or the stored
            // signature.
            val info = BackgroundImagesLoader() ?: return Result.success()
            val signature = info.toString()
            val prefs = applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            // On the first run nothing is stored, so the cache is cleared once; infos whose
            // toString output is equal count as unchanged.
            if (prefs.getString(KEY_SIGNATURE, null) != signature) {
                BackgroundImageCache().clear()
                // Saved only after clear returns; if clearing throws, the old signature stays and
                // the retry clears again.
                prefs.edit().putString(KEY_SIGNATURE, signature).apply()
            }
            Result.success()
        } catch (e: Exception) {
            ColorMathUtils.log(Log.ERROR, e, "%s: refresh error", TAG)
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "ImageDatabaseWorker"
        private const val PREFS = "imagedatabase"
        private const val KEY_SIGNATURE = "collection_info"

        @JvmStatic
        fun schedule(context: Context) {
            val request = PeriodicWorkRequest.Builder(ImageDatabaseWorker::class.java, 1L, TimeUnit.DAYS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.UPDATE, request)
        }

        @JvmStatic
        fun isScheduled(context: Context): Boolean {
            // get blocks the calling thread until WorkManager answers.
            val infos = WorkManager.getInstance(context.applicationContext).getWorkInfosForUniqueWork(TAG).get()
            return infos.any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING }
        }
    }
}
