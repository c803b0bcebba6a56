/*
 * One Creator class serves several Parcelable types, switching on the kind fixed at construction.
 * createFromParcel hands the parcel to that type's Parcel constructor, which does the reading.
 */
package app.work.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the app's work parcels back, picked by kind: 9 a work request, 10 a list of work
 * requests, 11 a worker's parameters, 12 a work request's constraints.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The kind is checked on every call. A creator built with a number other than 9 to 12
        // therefore fails only when first used, with IllegalStateException.
        switch (kind) {
            case 9:
                return new WorkRequestParcel(parcel);
            case 10:
                return new WorkRequestListParcel(parcel);
            case 11:
                return new WorkerParametersParcel(parcel);
            case 12:
                return new ContentUriTriggersParcel(parcel);
            default:
                throw new IllegalStateException("Unknown parcel kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // newArray returns an array of the same class that createFromParcel builds for this kind;
        // for example, kind 12 gives ContentUriTriggersParcel[size].
        switch (kind) {
            case 9:
                return new WorkRequestParcel[size];
            case 10:
                return new WorkRequestListParcel[size];
            case 11:
                return new WorkerParametersParcel[size];
            case 12:
                return new ContentUriTriggersParcel[size];
            default:
                throw new IllegalStateException("Unknown parcel kind " + kind);
        }
    }
}
