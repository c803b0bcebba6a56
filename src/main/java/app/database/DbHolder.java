package app.database;

import android.view.View;

/** The views of the colour-picker dialog: colorPicker is its ColorPickerView. */
public final class DbHolder {
    public final View colorPicker;

    public DbHolder(View colorPicker) {
        this.colorPicker = colorPicker;
    }
}
