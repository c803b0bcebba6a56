/*
 * Gets a freshly refreshed Firebase ID token for the current user. When nobody is signed in and no
 * earlier sign-in has timed out, it first tries a timed anonymous sign-in.
 */
package app.auth

import android.util.Log
import app.util.ColorMathUtils
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await
import location.ResultUtils
import types.AuthState

class FetchUserTokenJob {
    suspend fun run(): String? {
        val auth = FirebaseAuth.getInstance()

        if (auth.currentUser == null && !AuthState.signInTimedOut)
            kotlinx.coroutines.coroutineScope { SignInWithTimeoutJob(auth).run() }

        val authStrong = FirebaseAuth.getInstance()

        return try {
            val user = authStrong.currentUser ?: return null
            // getIdToken(true) forces a refresh instead of using a cached token. Any exception is
            // logged and gives null, so callers must handle a missing token.
            val tokenTask = user.getIdToken(true) ?: return null

            tokenTask.await()?.token
        } catch (e: Exception) {
            ColorMathUtils.logWithPriority(Log.DEBUG, "Error getting user token")
            null
        }
    }
}
