/*
 * Rebuilds saved view states from a Parcel for the framework. The two-argument createFromParcel
 * passes the parcel and class loader to the chosen state's constructor, the one-argument form
 * delegates with a null loader, and newArray makes a typed array. The kind is fixed at
 * construction, so one instance serves one state class.
 */
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.button.CheckableSavedState;
import ui.state.ExpandableSavedState;

/**
 * Parcelable creator of the app's saved view states; kind picks the class: 7 CheckableSavedState,
 * 8 ExpandableSavedState.
 */
@SuppressWarnings("rawtypes")
public final class n3_2 implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public n3_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 7:
                return new CheckableSavedState(source, loader);
            case 8:
                return new ExpandableSavedState(source, loader);
            default:
                throw new IllegalStateException("Unknown saved state kind " + kind);
        }
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        // Must match createFromParcel: the array type has to be the class each parcel is read
        // into, and an unknown kind throws here as well.
        switch (kind) {
            case 7:
                return new CheckableSavedState[size];
            case 8:
                return new ExpandableSavedState[size];
            default:
                throw new IllegalStateException("Unknown saved state kind " + kind);
        }
    }
}
