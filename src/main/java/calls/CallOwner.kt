package calls

import app.auth.FetchUserTokenJob
import app.auth.SignInWithTimeoutJob
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import types.AuthState

/**
 * The app's calls to Firebase Authentication: the user's ID token, the signed-in account, and a
 * sign-in session. Each signs in anonymously first when nobody is signed in (unless an earlier
 * sign-in timed out); each gives null when that fails.
 */
class CallOwner(private val auth: FirebaseAuth = FirebaseAuth.getInstance()) {

    /** A freshly refreshed ID token of the signed-in user. */
    suspend fun fetchToken(): String? = FetchUserTokenJob().run()

    /** The signed-in account. */
    suspend fun fetchAccount(): FirebaseUser? {
        if (auth.currentUser == null && !AuthState.signInTimedOut) {
            SignInWithTimeoutJob(auth).run()
        }
        return auth.currentUser
    }

    /** A sign-in session: an anonymous sign-in bounded to 15 seconds. */
    suspend fun fetchSession(): AuthResult? = SignInWithTimeoutJob(auth).run()
}
