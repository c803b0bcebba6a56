package app.setup.tasks

import app.session.LocationFetcher
import com.davidmiguel.multistateswitch.State
import com.davidmiguel.multistateswitch.StateListener

/**
 * Saves the unit picked on one switch of the units dialog (CustomDialogPreference). [kind] names
 * the switch: 0 temperature (F, C), 1 precipitation (mm, in), 2 speed (km/h, mph, m/s),
 * 3 pressure (inHg, mBar, mmHg), 4 distance (mi, km); the state index follows that order. Units
 * are stored as the codes the settings store reads.
 */
class UnitSwitchListener(private val settings: LocationFetcher, private val kind: Int) : StateListener {

    override fun onStateSelected(stateIndex: Int, state: State) {
        val editor = settings.sharedPreferences.edit()
        when (kind) {
            0 -> editor.putBoolean(LocationFetcher.KEY_USECELSIUS, stateIndex == 1)
            1 -> editor.putString(LocationFetcher.KEY_PRECIPITATIONUNIT, PRECIPITATION.getOrNull(stateIndex) ?: return)
            2 -> editor.putString(LocationFetcher.KEY_SPEEDUNIT, SPEED.getOrNull(stateIndex) ?: return)
            3 -> editor.putString(LocationFetcher.KEY_PRESSUREUNIT, PRESSURE.getOrNull(stateIndex) ?: return)
            4 -> editor.putString(LocationFetcher.KEY_DISTANCEUNIT, DISTANCE.getOrNull(stateIndex) ?: return)
            else -> return
        }
        editor.apply()
    }

    companion object {
        private val PRECIPITATION = arrayOf("MILLIMETERS", "INCHES")
        private val SPEED = arrayOf("KMPH", "MPH", "MSEC")
        private val PRESSURE = arrayOf("INMERCURY", "MILLIBAR", "MMMERCURY")
        private val DISTANCE = arrayOf("MILES", "KILOMETERS")
    }
}
