package app.settings

import androidx.fragment.app.Fragment

/** The setup wizard's settings step controller: SetupSettingsFragment creates it in onCreate and keeps it. */
class SetupSettingsController(val fragment: Fragment)
