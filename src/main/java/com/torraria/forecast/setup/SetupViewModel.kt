package com.torraria.forecast.setup

import androidx.lifecycle.ViewModel
import location.Location2

/** What the setup steps share while the wizard runs (SetupActivity.holder()). */
class SetupViewModel : ViewModel() {
    /** The location chosen so far: the last GPS location on a return visit, then the one chosen. */
    var location: Location2? = null
}
