/*
 * Shows a units dialog on click, with five multi-state switches set from the units a
 * LocationFetcher reports. Each switch gets an index matching that unit's position in its label
 * list, then a UnitSwitchListener sharing that fetcher and tagged 0 to 4. The OK button gets a
 * ClickDispatcher holding the shown dialog.
 */
package com.torraria.forecast.setup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatButton
import androidx.preference.Preference
import app.session.LocationFetcher
import app.setup.tasks.UnitSwitchListener
import app.weather.ui.ClickDispatcher
import com.davidmiguel.multistateswitch.MultiStateSwitch
import com.torraria.forecast.R
import androidx.appcompat.app.AlertDialog.Builder as Entry
import kotlin.collections.asList

class CustomDialogPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Preference(context, attrs, defStyleAttr, 0) {

    override fun onClick() {
        val context = context
        val view = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null)
        // One fetcher is shared by all five listeners below.
        val locationFetcher = LocationFetcher(context.applicationContext)

        val temp = view.findViewById<MultiStateSwitch>(R.id.temp)
        val precipitation = view.findViewById<MultiStateSwitch>(R.id.precipitation)
        val speed = view.findViewById<MultiStateSwitch>(R.id.speed)
        val pressure = view.findViewById<MultiStateSwitch>(R.id.pressure)
        val distance = view.findViewById<MultiStateSwitch>(R.id.distance)
        val okButton = view.findViewById<AppCompatButton>(R.id.ok)

        MultiStateSwitch.c(temp, arrayOf("F", "C").asList())
        // Only the exact string "C" gives index 1, matching "C" at position 1. Any other value,
        // even an unknown one, gives 0.
        if (locationFetcher.getTemperatureUnit() == "C") {
            MultiStateSwitch.k(temp, 1)
        } else {
            MultiStateSwitch.k(temp, 0)
        }
        temp.b(UnitSwitchListener(locationFetcher, 0))

        MultiStateSwitch.c(precipitation, arrayOf("mm", "in").asList())
        // A value matching neither string skips both branches, so k is never called for this
        // switch.
        if (locationFetcher.getPrecipitationUnit() == "INCHES") {
            MultiStateSwitch.k(precipitation, 1)
        } else if (locationFetcher.getPrecipitationUnit() == "MILLIMETERS") {
            MultiStateSwitch.k(precipitation, 0)
        }
        precipitation.b(UnitSwitchListener(locationFetcher, 1))


        MultiStateSwitch.c(speed, arrayOf("km/h", "mph", "m/s").asList())
        // Indices follow label order: KMPH is 0, MPH is 1 and MSEC is 2. Other values skip k.
        if (locationFetcher.getSpeedUnit() == "KMPH") {
            MultiStateSwitch.k(speed, 0)
        } else if (locationFetcher.getSpeedUnit() == "MPH") {
            MultiStateSwitch.k(speed, 1)
        } else if (locationFetcher.getSpeedUnit() == "MSEC") {
            MultiStateSwitch.k(speed, 2)
        }

        speed.b(UnitSwitchListener(locationFetcher, 2))

        MultiStateSwitch.c(pressure, arrayOf("inHg", "mBar", "mmHg").asList())
        // INMERCURY, MILLIBAR and MMMERCURY map to 0, 1 and 2, the order of inHg, mBar and mmHg.
        if (locationFetcher.getPressureUnit() == "INMERCURY") {
            MultiStateSwitch.k(pressure, 0)
        } else if (locationFetcher.getPressureUnit() == "MILLIBAR") {
            MultiStateSwitch.k(pressure, 1)
        } else if (locationFetcher.getPressureUnit() == "MMMERCURY") {
            MultiStateSwitch.k(pressure, 2)
        }
        pressure.b(UnitSwitchListener(locationFetcher, 3))

        MultiStateSwitch.c(distance, arrayOf("mi", "km").asList())
        // MILES is 0 here, so the metric unit sits second, unlike the precipitation list.
        if (locationFetcher.getDistanceUnit() == "MILES") {
            MultiStateSwitch.k(distance, 0)
        } else if (locationFetcher.getDistanceUnit() == "KILOMETERS") {
            MultiStateSwitch.k(distance, 1)
        }
        distance.b(UnitSwitchListener(locationFetcher, 4))

        val builder = Entry(context, R.style.CustomAlertDialog)
        builder.setView(view)
        builder.setTitle("Units setting")
        val dialog = builder.create()
        dialog.show()

        // okButton comes from the inflated view, so it can be wired only after create() has
        // produced the dialog it is given.
        okButton.setOnClickListener(ClickDispatcher(dialog, 13))
    }
}
