package runtime;

/** The type of WidgetDefaults.colorScheme, the instance handle the stale-prefs cleaner reads. */
public final class ColorScheme {
}
