/*
 * Builds the colour dialog's view in code: a square wheel above a one-line hex field, both started
 * from the preference's selectedColor. A text watcher carries typing into the wheel, and the
 * wheel's listener carries hand moves back into the field. onDialogClosed reads the wheel, not the
 * field, as the result.
 */
package app.colorpicker;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.preference.PreferenceDialogFragmentCompat;

import app.database.DbHolder;
import app.locationsearch.SearchTextWatcher;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.torraria.forecast.preferences.colorpreference.ColorPreference;

import java.util.Locale;

/**
 * The dialog of a ColorPreference: a colour wheel and a hex field (#AARRGGBB) kept in step. OK
 * stores the picked colour if the preference's change listener accepts it.
 */
public final class ColorDialog extends PreferenceDialogFragmentCompat {
    private ColorPickerView colorPicker;

    /**
     * The key goes under ARG_KEY so the base class can find the ColorPreference that getPreference
     * later returns.
     */
    public static ColorDialog newInstance(String key) {
        ColorDialog dialog = new ColorDialog();
        Bundle args = new Bundle(1);
        args.putString(ARG_KEY, key);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View onCreateDialogView(Context context) {
        // This is 250 dp in pixels: at density 2 the wheel is 500 px square, with 50 px padding on
        // three sides.
        int size = (int) (250 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(size / 10, size / 10, size / 10, 0);

        // The builder makes the palette and selector, which the plain constructor leaves out.
        colorPicker = new ColorPickerView.Builder(context).build();
        layout.addView(colorPicker, new LinearLayout.LayoutParams(size, size));
        EditText hexInput = new EditText(context);
        hexInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        hexInput.setSingleLine();
        layout.addView(hexInput, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        int initial = ((ColorPreference) getPreference()).selectedColor;
        colorPicker.setInitialColor(initial);
        // Eight upper-case hex digits with alpha, so 0xFF2196F3 shows as #FF2196F3; Locale.ROOT
        // keeps the digits Latin in every locale.
        hexInput.setText(String.format(Locale.ROOT, "#%08X", initial));
        // Typing a colour moves the wheel; moving the wheel by hand writes the colour.
        hexInput.addTextChangedListener(new SearchTextWatcher(this, new DbHolder(colorPicker)));
        colorPicker.setColorListener((ColorEnvelopeListener) (ColorEnvelope envelope, boolean fromUser) -> {
            // Only hand moves write the field, so a wheel move caused by typing does not rewrite
            // the text being typed.
            if (fromUser) {
                hexInput.setText("#" + envelope.getHexCode());
            }
        });
        return layout;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // colorPicker is null when the dialog view was never built, and then nothing is stored.
        if (positiveResult && colorPicker != null) {
            ColorPreference preference = (ColorPreference) getPreference();
            int color = colorPicker.getColor();
            // The change listener may refuse the colour, and then the preference keeps its old
            // value.
            if (preference.callChangeListener(color)) {
                preference.setValue(color);
            }
        }
    }
}
