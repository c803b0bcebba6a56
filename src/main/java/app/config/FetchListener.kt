package app.config

import android.util.Log
import app.util.ColorMathUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Told when the remote-config fetch started at launch completes (kind 0). */
class FetchListener(private val config: FirebaseRemoteConfig, private val kind: Int) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (!task.isSuccessful) {
            // The app goes on with the values it had (its defaults before any fetch).
            task.exception?.let { ColorMathUtils.logThrowable(Log.WARN, it) }
        }
    }
}
