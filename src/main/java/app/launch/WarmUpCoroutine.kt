/*
 * Triggers a fetch on the preferences environment's settings.
 */
package app.launch

import prefs.AppPreferences

suspend fun WarmUpCoroutine() {
    prefs.AppPreferences.environment().settings.fetch()
}
