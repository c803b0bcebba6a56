package app.settings.ui

/**
 * A settings screen about the location sources; it can ask for the location permission through
 * the inherited locationPermissionLauncher.
 */
abstract class LocationPreferencesFragment : BaseSettingsFragment()
