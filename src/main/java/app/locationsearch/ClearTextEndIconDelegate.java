package app.locationsearch;

/**
 * The clear-text end icon of a text field, as LocationSearchFocusListener (mode 1) drives it. The
 * material library keeps its own delegate package-private; the app creates no listener of this
 * mode, so this is the shape that mode expects.
 */
public abstract class ClearTextEndIconDelegate {
    /** Whether the clear icon should show now (text present and field focused). */
    public abstract boolean shouldShowIcon();

    /** Fades the icon in (true) or out. */
    public abstract void animateIcon(boolean show);

    /** The field the icon clears (ClickDispatcher kind 18); null while no field is attached. */
    public android.widget.EditText editText;

    /** Shows or hides the icon for the field's current state. */
    public void refreshIconState() {
        animateIcon(shouldShowIcon());
    }
}
