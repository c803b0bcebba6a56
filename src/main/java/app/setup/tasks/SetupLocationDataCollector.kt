/*
 * Saves the location through SetupLocationFragment.saveLocation only when it is non-null and
 * valid, otherwise it does nothing.
 */
package app.setup.tasks

import com.torraria.forecast.setup.SetupLocationFragment
import location.Location2

internal suspend fun SetupLocationFragment.saveCollectedData(location: Location2?) {
    if (location == null || !location.isValid) {
        return
    }
    SetupLocationFragment.saveLocation(this, location)
}
