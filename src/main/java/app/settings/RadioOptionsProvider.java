package app.settings;

/** Told by a radio row when the user taps it. */
public interface RadioOptionsProvider {
    void selectValue(String value);
}
