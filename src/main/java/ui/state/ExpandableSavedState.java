/*
 * Saves whether an expandable row is open, on top of its view superclass state, using a Parcel
 * that holds the super state followed by one int flag.
 */
package ui.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.n3_2;

public final class ExpandableSavedState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<ExpandableSavedState> CREATOR = new n3_2(8);
    public boolean expanded;

    /** The state of an expandable row over its superclass state. */
    public ExpandableSavedState(Parcelable superState) {
        super(superState);
    }

    public ExpandableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Read after super consumes the super state, matching the write order below; 1 means
        // expanded, and any other int reads as closed.
        this.expanded = source.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getSuperState(), flags);
        dest.writeInt(this.expanded ? 1 : 0);
    }

}
