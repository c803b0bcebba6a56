/*
 * Parcels a list of WorkRequest objects by wrapping each one in WorkRequestParcel and writing them
 * all as one parcelable array. The Parcel constructor reads that array back and unwraps each
 * element, keeping the original order.
 */
package app.work.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.WorkRequest;

import java.util.ArrayList;
import java.util.List;

public final class WorkRequestListParcel implements Parcelable {

    public static final Parcelable.Creator<WorkRequestListParcel> CREATOR = new ParcelCreator(10);
    public final List workRequests;

    public WorkRequestListParcel(List list) {
        this.workRequests = list;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        List list = this.workRequests;
        // The array is sized to the list, so an empty list writes an empty array and reads back as
        // an empty list.
        WorkRequestParcel[] workRequestParcelArr = new WorkRequestParcel[list.size()];
        for (int i = 0; i < list.size(); i++) {
            workRequestParcelArr[i] = new WorkRequestParcel((WorkRequest) list.get(i));
        }
        parcel.writeParcelableArray(workRequestParcelArr, flags);
    }

    public WorkRequestListParcel(Parcel parcel) {
        // This class's loader is needed to create the WorkRequestParcel elements.
        Parcelable[] readParcelableArray = parcel.readParcelableArray(WorkRequestListParcel.class.getClassLoader());
        ArrayList arrayList = new ArrayList(((Object[]) readParcelableArray).length);
        this.workRequests = arrayList;
        for (Parcelable parcelable : readParcelableArray) {
            arrayList.add(((WorkRequestParcel) parcelable).workRequest);
        }
    }
}
