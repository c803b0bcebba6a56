/*
 * Carries the parcelable parts of WorkerParameters across a Parcel: id, input data, tags, runtime
 * extras, run attempt count and generation. The WorkerParameters constructor copies them, and
 * writeToParcel emits them in a fixed order. The Parcel constructor reads that order back,
 * decoding input data and runtime extras inline. Each runtime extra is always read but kept only
 * on platform levels that support it, so the parcel position stays aligned.
 */
package app.work.parcel;

import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import androidx.work.WorkerParameters.RuntimeExtras;

import app.weatherapi.TemperatureFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public final class WorkerParametersParcel implements Parcelable {

    public static final Parcelable.Creator<WorkerParametersParcel> CREATOR = new ParcelCreator(11);
    /**
     * Holds the worker's runtime extras; they are written through ConstraintsParcel and read back
     * inline.
     */
    public final RuntimeExtras constraints;
    public final Data inputData;
    public final UUID id;
    public final int generation;
    public final int runAttemptCount;
    public final HashSet tags;

    public WorkerParametersParcel(WorkerParameters workerParameters) {
        this.id = workerParameters.getId();
        this.inputData = workerParameters.getInputData();
        // The cast requires getTags to return a HashSet; any other Set type throws
        // ClassCastException here.
        this.tags = (HashSet) workerParameters.getTags();
        this.constraints = workerParameters.getRuntimeExtras();
        this.runAttemptCount = workerParameters.getRunAttemptCount();
        this.generation = workerParameters.getGeneration();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id.toString());
        new DataParcel(this.inputData).writeToParcel(parcel, flags);
        // Tags go out as a list and come back as a HashSet, so duplicates cannot appear and order
        // is not kept.
        parcel.writeStringList(new ArrayList(this.tags));
        // Must produce the three flag-prefixed fields that the Parcel constructor reads after the
        // tags: network, content URIs and authorities.
        new ConstraintsParcel(this.constraints).writeToParcel(parcel, flags);
        parcel.writeInt(this.runAttemptCount);
        parcel.writeInt(this.generation);
    }

    public WorkerParametersParcel(Parcel parcel) {
        Object obj;
        this.id = UUID.fromString(parcel.readString());
        HashMap hashMap = new HashMap();
        // Input data arrives as a count, then a type tag, the value and its key for each entry.
        int readInt = parcel.readInt();
        for (int i = 0; i < readInt; i++) {
            byte readByte = parcel.readByte();
            switch (readByte) {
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
                    // Any tag outside 0 to 14 stops decoding, because the bytes that follow could
                    // not be aligned.
                    throw new IllegalStateException(TemperatureFormatter.format("Unsupported type ", readByte));
            }
            hashMap.put(parcel.readString(), obj);
        }
        this.inputData = new Data(hashMap);
        this.tags = new HashSet(parcel.createStringArrayList());
        int sdkInt = Build.VERSION.SDK_INT;
        RuntimeExtras values = new RuntimeExtras();
        ClassLoader classLoader = ConstraintsParcel.class.getClassLoader();
        // Each optional field is preceded by an int flag. Only 1 means a value follows, so a 0
        // moves straight on to the next flag.
        Network network = parcel.readInt() == 1 ? (Network) parcel.readParcelable(classLoader) : null;
        ArrayList arrayList;
        if (parcel.readInt() == 1) {
            Parcelable[] parcelables = parcel.readParcelableArray(classLoader);
            arrayList = new ArrayList(parcelables.length);
            for (Parcelable parcelable : parcelables) {
                arrayList.add((Uri) parcelable);
            }
        } else {
            arrayList = null;
        }
        List<String> createStringArrayList = parcel.readInt() == 1 ? parcel.createStringArrayList() : null;
        // Example: on level 26 the network is read but dropped, while URIs and authorities are
        // kept; on level 23 all three are dropped.
        if (sdkInt >= 28) {
            values.network = network;
        }
        if (sdkInt >= 24) {
            // A null list leaves that RuntimeExtras default untouched instead of clearing it.
            if (arrayList != null) {
                values.triggeredContentUris = arrayList;
            }
            if (createStringArrayList != null) {
                values.triggeredContentAuthorities = createStringArrayList;
            }
        }
        this.constraints = values;
        // Read last, in the same order writeToParcel wrote them.
        this.runAttemptCount = parcel.readInt();
        this.generation = parcel.readInt();
    }
}
