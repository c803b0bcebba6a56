package core;

/** The type of AppPrefs.colorScheme, the instance handle the widget app chooser reads. */
public final class ColorScheme {
}
