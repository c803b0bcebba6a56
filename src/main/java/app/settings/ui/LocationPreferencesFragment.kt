package app.settings.ui

/**
 * A settings screen that asks for the location permission through the inherited
 * locationPermissionLauncher: the main settings screen, for its current-location switch
 * (ClickDispatcher kind 11).
 */
abstract class LocationPreferencesFragment : BaseSettingsFragment()
