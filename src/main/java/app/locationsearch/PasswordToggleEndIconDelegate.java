package app.locationsearch;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * The password-toggle end icon of a text field (ClickDispatcher's default kind): a click shows or
 * masks the field's text, and refreshIconState shows the icon as checked while the text shows.
 * The material library keeps its own delegate package-private; the app creates no listener of
 * this kind, so this is the shape that kind expects.
 */
public abstract class PasswordToggleEndIconDelegate {
    /** The field whose text the icon shows or masks; null while no field is attached. */
    public EditText editText;

    /** Whether the field's text is masked now. */
    public boolean isPasswordMasked() {
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    /** Shows the icon as checked while the text is visible. */
    public void refreshIconState() {
        setIconChecked(!isPasswordMasked());
    }

    public abstract void setIconChecked(boolean checked);
}
