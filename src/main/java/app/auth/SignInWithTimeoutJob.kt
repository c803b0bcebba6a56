/*
 * Limits anonymous sign-in to 15 seconds and returns null on any failure. A timeout also sets the
 * shared AuthState flag, which stops FetchUserTokenJob from trying again.
 */
package app.auth

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import types.AuthState

class SignInWithTimeoutJob(private val auth: FirebaseAuth) {
    suspend fun run(): AuthResult? {
        return try {
            withTimeout(15_000L) {
                SignInAnonymouslyJob(auth).run()
            }
        } catch (e: Exception) {
            if (e is TimeoutCancellationException)
                AuthState.signInTimedOut = true

            null
        }
    }
}
