/*
 * Saves and restores one checked flag alongside the parent view state. writeToParcel writes the
 * superclass state first and then the flag as an int, and the parcel constructor reads them back
 * in that order.
 */
package app.ui.button;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.n3_2;

import androidx.customview.view.AbsSavedState;

public final class CheckableSavedState extends AbsSavedState {

    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new n3_2(7);

    public boolean checked;

    public CheckableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            // Result is not used.
            CheckableSavedState.class.getClassLoader();
        }

        // Only the value 1 restores as checked. writeToParcel emits only 1 or 0, so any other int
        // can only come from a differently written parcel.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }
}
