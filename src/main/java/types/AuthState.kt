package types

/**
 * The app's Firebase sign-in state for this process: once an anonymous sign-in has timed out, no
 * later token fetch tries to sign in again.
 */
object AuthState {
    @Volatile
    @JvmStatic
    var signInTimedOut: Boolean = false
}
