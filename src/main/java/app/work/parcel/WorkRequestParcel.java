/*
 * Writes a WorkRequest to a Parcel field by field and rebuilds it from one. writeToParcel emits
 * identity, class names, state, input and output Data, then timing, retry, constraint and policy
 * fields. The Parcel constructor reads them back in exactly that order into a new WorkSpec and
 * wraps it with the id and tags. A change to the order or types on one side must be mirrored on
 * the other, or every later field is read from the wrong bytes.
 */
package app.work.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.Data;
import androidx.work.WorkRequest;

import androidx.work.impl.model.WorkSpec;

import app.weatherapi.TemperatureFormatter;

import androidx.work.impl.model.WorkTypeConverters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import androidx.work.impl.WorkRequestHolder;

public final class WorkRequestParcel implements Parcelable {

    public static final Parcelable.Creator<WorkRequestParcel> CREATOR = new ParcelCreator(9);
    /**
     * The request passed in, or the one rebuilt by the Parcel constructor; neither side changes it
     * after construction.
     */
    public final WorkRequest workRequest;

    public WorkRequestParcel(WorkRequest workRequest) {
        this.workRequest = workRequest;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        WorkRequest request = this.workRequest;
        // The id goes first because the reading side parses it as a UUID and uses it to build the
        // holder.
        parcel.writeString(request.getStringId());
        // Tags are copied into a list because Parcel writes lists, not sets; the reading side
        // turns them back into a HashSet.
        parcel.writeStringList(new ArrayList(request.getTags()));
        WorkSpec workSpec = request.getWorkSpec();
        parcel.writeString(workSpec.workerClassName);
        parcel.writeString(workSpec.inputMergerClassName);
        // Enums such as state travel as ints through WorkTypeConverters, and the matching
        // converters map them back on read.
        parcel.writeInt(WorkTypeConverters.stateToInt(workSpec.state));
        // DataParcel writes into this same parcel instead of nesting a parcelable. That is why the
        // constructor decodes input and output inline.
        new DataParcel(workSpec.input).writeToParcel(parcel, flags);
        new DataParcel(workSpec.output).writeToParcel(parcel, flags);
        parcel.writeLong(workSpec.initialDelay);
        parcel.writeLong(workSpec.intervalDuration);
        parcel.writeLong(workSpec.flexDuration);
        parcel.writeInt(workSpec.runAttemptCount);
        // Constraints are nested as a parcelable, so the reader needs readParcelable with a class
        // loader for this field.
        parcel.writeParcelable(new ContentUriTriggersParcel(workSpec.constraints), flags);
        parcel.writeInt(WorkTypeConverters.backoffPolicyToInt(workSpec.backoffPolicy));
        parcel.writeLong(workSpec.backoffDelayDuration);
        parcel.writeLong(workSpec.minimumRetentionDuration);
        parcel.writeLong(workSpec.scheduleRequestedAt);
        // Booleans are written as 1 or 0, and the reader treats only 1 as true.
        parcel.writeInt(workSpec.expedited ? 1 : 0);
        parcel.writeInt(WorkTypeConverters.outOfQuotaPolicyToInt(workSpec.outOfQuotaPolicy));
    }

    public WorkRequestParcel(Parcel parcel) {
        Object obj;
        // The first two reads are the id and the tags. Next comes the worker class name, which the
        // WorkSpec constructor needs along with the id.
        String readString = parcel.readString();
        HashSet hashSet = new HashSet(parcel.createStringArrayList());
        String readString2 = parcel.readString();
        // Fields not read below keep the values WorkSpec gives them.
        WorkSpec workSpec = new WorkSpec(readString, readString2);
        workSpec.inputMergerClassName = parcel.readString();
        workSpec.state = WorkTypeConverters.intToState(parcel.readInt());
        HashMap hashMap = new HashMap();
        // Entry count for the input Data; a count of zero skips the loop and yields empty input.
        int readInt = parcel.readInt();
        // Each entry is a type tag, then the value, then its key.
        for (int i = 0; i < readInt; i++) {
            byte readByte = parcel.readByte();
            switch (readByte) {
                case 0:
                    obj = null;
                    break;
                case 1:
                    // Booleans arrive as ints, where 1 is true and any other value is false.
                    obj = Boolean.valueOf(parcel.readInt() == 1);
                    break;
                case 2:
                    obj = Byte.valueOf(parcel.readByte());
                    break;
                case 3:
                    obj = Integer.valueOf(parcel.readInt());
                    break;
                case 4:
                    obj = Long.valueOf(parcel.readLong());
                    break;
                case 5:
                    obj = Float.valueOf(parcel.readFloat());
                    break;
                case 6:
                    obj = Double.valueOf(parcel.readDouble());
                    break;
                case 7:
                    obj = parcel.readString();
                    break;
                case 8:
                    // Array tags 8 to 13 arrive as primitive arrays and are converted to boxed
                    // arrays before being stored in Data.
                    obj = Data.convertPrimitiveBooleanArray(parcel.createBooleanArray());
                    break;
                case 9:
                    obj = Data.convertPrimitiveByteArray(parcel.createByteArray());
                    break;
                case 10:
                    obj = Data.convertPrimitiveIntArray(parcel.createIntArray());
                    break;
                case 11:
                    obj = Data.convertPrimitiveLongArray(parcel.createLongArray());
                    break;
                case 12:
                    obj = Data.convertPrimitiveFloatArray(parcel.createFloatArray());
                    break;
                case 13:
                    obj = Data.convertPrimitiveDoubleArray(parcel.createDoubleArray());
                    break;
                case 14:
                    obj = parcel.createStringArray();
                    break;
                default:
                    // A tag outside 0 to 14 means the bytes do not follow this layout. Decoding
                    // stops with an IllegalStateException instead of reading the rest out of
                    // alignment.
                    throw new IllegalStateException(TemperatureFormatter.format("Unsupported type ", readByte));
            }
            // The key is read after the value, and a repeated key overwrites the earlier entry in
            // the map.
            hashMap.put(parcel.readString(), obj);
        }
        workSpec.input = new Data(hashMap);
        HashMap hashMap2 = new HashMap();
        // Output Data uses the same entry layout as input and is read as a second block right
        // after it.
        int readInt2 = parcel.readInt();
        for (int j = 0; j < readInt2; j++) {
            byte readByte2 = parcel.readByte();
            switch (readByte2) {
                case 0:
                    obj = null;
                    break;
                case 1:
                    obj = Boolean.valueOf(parcel.readInt() == 1);
                    break;
                case 2:
                    obj = Byte.valueOf(parcel.readByte());
                    break;
                case 3:
                    obj = Integer.valueOf(parcel.readInt());
                    break;
                case 4:
                    obj = Long.valueOf(parcel.readLong());
                    break;
                case 5:
                    obj = Float.valueOf(parcel.readFloat());
                    break;
                case 6:
                    obj = Double.valueOf(parcel.readDouble());
                    break;
                case 7:
                    obj = parcel.readString();
                    break;
                case 8:
                    obj = Data.convertPrimitiveBooleanArray(parcel.createBooleanArray());
                    break;
                case 9:
                    obj = Data.convertPrimitiveByteArray(parcel.createByteArray());
                    break;
                case 10:
                    obj = Data.convertPrimitiveIntArray(parcel.createIntArray());
                    break;
                case 11:
                    obj = Data.convertPrimitiveLongArray(parcel.createLongArray());
                    break;
                case 12:
                    obj = Data.convertPrimitiveFloatArray(parcel.createFloatArray());
                    break;
                case 13:
                    obj = Data.convertPrimitiveDoubleArray(parcel.createDoubleArray());
                    break;
                case 14:
                    obj = parcel.createStringArray();
                    break;
                default:
                    throw new IllegalStateException(TemperatureFormatter.format("Unsupported type ", readByte2));
            }
            hashMap2.put(parcel.readString(), obj);
        }
        workSpec.output = new Data(hashMap2);
        workSpec.initialDelay = parcel.readLong();
        workSpec.intervalDuration = parcel.readLong();
        workSpec.flexDuration = parcel.readLong();
        workSpec.runAttemptCount = parcel.readInt();
        // The nested parcelable is unwrapped to its constraints value.
        workSpec.constraints = ((ContentUriTriggersParcel) parcel.readParcelable(WorkRequestParcel.class.getClassLoader())).value;
        workSpec.backoffPolicy = WorkTypeConverters.intToBackoffPolicy(parcel.readInt());
        workSpec.backoffDelayDuration = parcel.readLong();
        workSpec.minimumRetentionDuration = parcel.readLong();
        workSpec.scheduleRequestedAt = parcel.readLong();
        workSpec.expedited = parcel.readInt() == 1;
        workSpec.outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(parcel.readInt());
        // Example: an id written as a UUID's text form parses back to an equal UUID here; a
        // malformed string makes fromString throw IllegalArgumentException.
        this.workRequest = new WorkRequestHolder(UUID.fromString(readString), workSpec, hashSet);
    }
}
