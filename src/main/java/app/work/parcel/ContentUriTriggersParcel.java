/*
 * Carries WorkManager Constraints across a Parcel in both directions. writeToParcel lays out the
 * network type as an int, four 0/1 flags, then a 0/1 marker for the trigger block. The Parcel
 * constructor reads exactly that order back into a new Constraints. Reading and writing must stay
 * in step field by field, since the parcel holds no field names.
 */
package app.work.parcel;

import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.Constraints;
import androidx.work.impl.model.WorkTypeConverters;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A work request's constraints in a parcel: network type, the four device conditions, and (API 24+)
 * the content URI triggers with their delays.
 */
public final class ContentUriTriggersParcel implements Parcelable {
    /**
     * Kind 12 makes ParcelCreator build this class from a parcel through the constructor below.
     */
    public static final Parcelable.Creator<ContentUriTriggersParcel> CREATOR = new ParcelCreator(12);

    public final Constraints value;

    public ContentUriTriggersParcel(Constraints value) {
        this.value = value;
    }

    public ContentUriTriggersParcel(Parcel parcel) {
        int networkType = parcel.readInt();
        boolean charging = parcel.readInt() == 1;
        boolean idle = parcel.readInt() == 1;
        boolean batteryNotLow = parcel.readInt() == 1;
        boolean storageNotLow = parcel.readInt() == 1;
        Set<Constraints.ContentUriTrigger> triggers = new LinkedHashSet<>();
        // Both delays stay -1 when the marker is 0. The writer emits that 0 below API 24 or when
        // there are no triggers.
        long updateDelay = -1L;
        long maxDelay = -1L;
        if (parcel.readInt() == 1) {
            // The count comes first so the loop knows how many uri/descendant pairs follow; a
            // count of 0 gives an empty set.
            int count = parcel.readInt();
            for (int i = 0; i < count; i++) {
                Uri uri = Uri.parse(parcel.readString());
                // The descendant flag is read after the URI string, matching the writer's order.
                triggers.add(new Constraints.ContentUriTrigger(uri, parcel.readInt() == 1));
            }
            updateDelay = parcel.readLong();
            maxDelay = parcel.readLong();
        }
        // intToNetworkType turns the stored int back into the enum value that networkTypeToInt
        // wrote.
        this.value = new Constraints(WorkTypeConverters.intToNetworkType(networkType), charging, idle,
                batteryNotLow, storageNotLow, updateDelay, maxDelay, triggers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(WorkTypeConverters.networkTypeToInt(value.getRequiredNetworkType()));
        parcel.writeInt(value.requiresCharging() ? 1 : 0);
        parcel.writeInt(value.requiresDeviceIdle() ? 1 : 0);
        parcel.writeInt(value.requiresBatteryNotLow() ? 1 : 0);
        parcel.writeInt(value.requiresStorageNotLow() ? 1 : 0);
        // Below API 24 any triggers are dropped and only the 0 marker is written, so a reader gets
        // no triggers and -1 delays.
        if (Build.VERSION.SDK_INT >= 24 && value.hasContentUriTriggers()) {
            parcel.writeInt(1);
            Set<Constraints.ContentUriTrigger> triggers = value.getContentUriTriggers();
            parcel.writeInt(triggers.size());
            for (Constraints.ContentUriTrigger trigger : triggers) {
                parcel.writeString(trigger.getUri().toString());
                parcel.writeInt(trigger.isTriggeredForDescendants() ? 1 : 0);
            }
            parcel.writeLong(value.getContentTriggerUpdateDelayMillis());
            parcel.writeLong(value.getContentTriggerMaxDelayMillis());
        } else {
            parcel.writeInt(0);
        }
    }
}
