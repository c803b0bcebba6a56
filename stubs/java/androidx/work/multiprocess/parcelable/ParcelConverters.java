// Stand-in for androidx.work:work-multiprocess's ParcelConverters (not served here): a Parcelable
// to bytes and back, through android.os.Parcel.
package androidx.work.multiprocess.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelConverters {
    private ParcelConverters() {
    }

    public static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    public static <T> T unmarshall(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
