package app.launch

import com.bumptech.glide.c_2

suspend fun WarmUpCoroutine() {
    // Starts a location fetch early; its result is not used here.
    prefs.AppPreferences.environment().settings.fetch()
}
