/*
 * Keeps a preference's selected values across a view-state save and restore. writeToParcel writes
 * the parent state first and then the values as one string list. The private Parcel constructor
 * reads them back in that same order into a LinkedHashSet, so their order survives and duplicate
 * strings collapse into one. CREATOR builds instances from a parcel and passes the class loader on
 * when the platform supplies one.
 */
package liststate;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/** Saved state of a non-persistent ArrayMultiSelectListPreference: the selected values. */
public final class ArraySavedState extends AbsSavedState {
    public Set selectedValues = new LinkedHashSet();

    public ArraySavedState(Parcelable superState) {
        super(superState);
    }

    private ArraySavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        ArrayList<String> values = new ArrayList<>();
        source.readStringList(values);
        selectedValues = new LinkedHashSet(values);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ArrayList<String> values = new ArrayList<>();
        for (Object value : selectedValues) {
            // A value of any type is restored as its string form; for example, the Integer 5 comes
            // back as "5".
            values.add(String.valueOf(value));
        }
        dest.writeStringList(values);
    }

    public static final Parcelable.Creator<ArraySavedState> CREATOR = new Parcelable.ClassLoaderCreator<ArraySavedState>() {
        @Override
        public ArraySavedState createFromParcel(Parcel source, ClassLoader loader) {
            return new ArraySavedState(source, loader);
        }

        @Override
        public ArraySavedState createFromParcel(Parcel source) {
            return new ArraySavedState(source, null);
        }

        @Override
        public ArraySavedState[] newArray(int size) {
            return new ArraySavedState[size];
        }
    };
}
