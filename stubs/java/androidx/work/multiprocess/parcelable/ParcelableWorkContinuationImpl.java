// Stand-in for androidx.work:work-multiprocess's ParcelableWorkContinuationImpl (not served here).
// Work only ever crosses to this same process, so the parcel carries a handle to the continuation
// kept here, not the work requests themselves; each handle is read once.
package androidx.work.multiprocess.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.impl.WorkContinuationImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ParcelableWorkContinuationImpl implements Parcelable {
    private static final Map<Integer, WorkContinuationImpl> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_HANDLE = new AtomicInteger();

    public static final Creator<ParcelableWorkContinuationImpl> CREATOR = new Creator<ParcelableWorkContinuationImpl>() {
        @Override
        public ParcelableWorkContinuationImpl createFromParcel(Parcel in) {
            return new ParcelableWorkContinuationImpl(HANDLES.remove(in.readInt()));
        }

        @Override
        public ParcelableWorkContinuationImpl[] newArray(int size) {
            return new ParcelableWorkContinuationImpl[size];
        }
    };

    private final WorkContinuationImpl continuation;

    public ParcelableWorkContinuationImpl(WorkContinuationImpl continuation) {
        this.continuation = continuation;
    }

    public WorkContinuationImpl getContinuation() {
        return continuation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int handle = NEXT_HANDLE.incrementAndGet();
        HANDLES.put(handle, continuation);
        dest.writeInt(handle);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
