/*
 * Carries a ColorPreference's chosen colour through view-state saving and restoring. writeToParcel
 * writes the parent's state and then the colour; CREATOR rebuilds the object through the private
 * parcel constructor, which reads both back in that order.
 */
package colorstate;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/** Saved state of a non-persistent ColorPreference: the chosen colour. */
public final class ColorSavedState extends AbsSavedState {
    public int value;

    public ColorSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * The int must be read after the parent's state, matching the order in writeToParcel, or the
     * colour is taken from the wrong bytes.
     */
    private ColorSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        value = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(value);
    }

    public static final Parcelable.Creator<ColorSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ColorSavedState>() {
        @Override
        public ColorSavedState createFromParcel(Parcel source, ClassLoader loader) {
            return new ColorSavedState(source, loader);
        }

        @Override
        public ColorSavedState createFromParcel(Parcel source) {
            // With no loader given, the parent's state is read with a null class loader.
            return new ColorSavedState(source, null);
        }

        @Override
        public ColorSavedState[] newArray(int size) {
            return new ColorSavedState[size];
        }
    };
}
