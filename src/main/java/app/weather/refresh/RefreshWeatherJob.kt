/*
 * Runs awaitLiveData on the main dispatcher, where LiveData observers must be registered, and
 * returns its result.
 */
package app.weather.refresh

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshWeatherJob(liveData: LiveData<*>): Any? {
	return withContext(Dispatchers.Main.immediate) {
		awaitLiveData(liveData)
	}
}
