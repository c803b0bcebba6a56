/*
 * Starts an anonymous Firebase sign-in and suspends until it finishes, letting any failure reach
 * the caller.
 */
package app.auth

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

class SignInAnonymouslyJob(private val auth: FirebaseAuth) {
    suspend fun run(): AuthResult {
        val task = auth.signInAnonymously()

        return task.await()
    }
}
