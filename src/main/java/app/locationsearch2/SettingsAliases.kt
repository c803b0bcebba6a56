package app.locationsearch2

/** The widget settings screens' names for classes of this package. */

/** The preference listener of the widget settings (one class, its kind picks the preference). */
typealias SettingsPreferenceListener = WidgetSettingsListener

/** The app chooser's result holder (fragment, activity, which app: 0 clock, 1 calendar). */
typealias AppChooserCallback = FragmentHolder

/** The Locations widget's settings, as its preview extension functions name it. */
typealias RenderWidgetContinuation4x1 = LocationSettingsFragment
