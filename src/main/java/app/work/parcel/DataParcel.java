/*
 * Flattens a work Data's key-value map into a Parcel in the map's entry order. Each value gets one
 * tag byte so a reader knows which read call follows. The value is written before its key, so a
 * reader must take the tag and value first, then the key string. Nothing here reads back, so the
 * reading side must use the same tag numbers.
 */
package app.work.parcel;

import android.os.Parcel;

import androidx.work.Data;

import java.util.Map;

/**
 * Writes a work Data into a parcel: the number of entries, then for each a type tag (0 null,
 * 1 boolean, 2 byte, 3 int, 4 long, 5 float, 6 double, 7 String, 8..13 arrays of those
 * primitives, 14 String array), the value and the key. The work parcels read this layout back.
 */
public final class DataParcel {
    public final Data data;

    public DataParcel(Data data) {
        this.data = data;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Map<String, Object> values = data.getKeyValueMap();
        // The entry count lets a reader loop a fixed number of times; an empty map writes just 0.
        parcel.writeInt(values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            writeValue(parcel, entry.getValue());
            parcel.writeString(entry.getKey());
        }
    }

    private static void writeValue(Parcel parcel, Object value) {
        // Null is tested first because the final branch calls value.getClass(), which needs a
        // non-null value.
        if (value == null) {
            parcel.writeByte((byte) 0);
        } else if (value instanceof Boolean) {
            parcel.writeByte((byte) 1);
            // Booleans go as an int, 1 for true and 0 for false, not as a byte.
            parcel.writeInt((Boolean) value ? 1 : 0);
        } else if (value instanceof Byte) {
            parcel.writeByte((byte) 2);
            parcel.writeByte((Byte) value);
        } else if (value instanceof Integer) {
            parcel.writeByte((byte) 3);
            parcel.writeInt((Integer) value);
        } else if (value instanceof Long) {
            parcel.writeByte((byte) 4);
            parcel.writeLong((Long) value);
        } else if (value instanceof Float) {
            parcel.writeByte((byte) 5);
            parcel.writeFloat((Float) value);
        } else if (value instanceof Double) {
            parcel.writeByte((byte) 6);
            parcel.writeDouble((Double) value);
        } else if (value instanceof String) {
            parcel.writeByte((byte) 7);
            parcel.writeString((String) value);
        } else if (value instanceof Boolean[]) {
            // Data hands arrays back boxed, so each element is unboxed into a primitive array for
            // the Parcel's primitive array writers. Unboxing a null element throws
            // NullPointerException. Because the tag is written only after the copy, nothing of
            // this value reaches the parcel in that case.
            Boolean[] array = (Boolean[]) value;
            boolean[] out = new boolean[array.length];
            for (int i = 0; i < array.length; i++) {
                out[i] = array[i];
            }
            parcel.writeByte((byte) 8);
            parcel.writeBooleanArray(out);
        } else if (value instanceof Byte[]) {
            Byte[] array = (Byte[]) value;
            byte[] out = new byte[array.length];
            for (int i = 0; i < array.length; i++) {
                out[i] = array[i];
            }
            parcel.writeByte((byte) 9);
            parcel.writeByteArray(out);
        } else if (value instanceof Integer[]) {
            Integer[] array = (Integer[]) value;
            int[] out = new int[array.length];
            for (int i = 0; i < array.length; i++) {
                out[i] = array[i];
            }
            parcel.writeByte((byte) 10);
            parcel.writeIntArray(out);
        } else if (value instanceof Long[]) {
            Long[] array = (Long[]) value;
            long[] out = new long[array.length];
            for (int i = 0; i < array.length; i++) {
                out[i] = array[i];
            }
            parcel.writeByte((byte) 11);
            parcel.writeLongArray(out);
        } else if (value instanceof Float[]) {
            Float[] array = (Float[]) value;
            float[] out = new float[array.length];
            for (int i = 0; i < array.length; i++) {
                out[i] = array[i];
            }
            parcel.writeByte((byte) 12);
            parcel.writeFloatArray(out);
        } else if (value instanceof Double[]) {
            Double[] array = (Double[]) value;
            double[] out = new double[array.length];
            for (int i = 0; i < array.length; i++) {
                out[i] = array[i];
            }
            parcel.writeByte((byte) 13);
            parcel.writeDoubleArray(out);
        } else if (value instanceof String[]) {
            parcel.writeByte((byte) 14);
            parcel.writeStringArray((String[]) value);
        } else {
            // Any other type stops the write with IllegalArgumentException, after the earlier
            // entries and this entry's count have already gone into the parcel.
            throw new IllegalArgumentException("Unsupported value type " + value.getClass().getName());
        }
    }
}
