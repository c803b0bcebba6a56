/*
 * Immutable key for a transport target: a backend name, optional extras bytes and a Priority.
 * Equality compares the extras by content. builder() returns a Constraints preset to
 * Priority.DEFAULT, and withPriority uses it to build a copy that differs only in priority.
 */
package metrics.logging;

import android.util.Base64;

import app.storage.Constraints;

import java.util.Arrays;

import metrics.priority.Priority;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static Constraints builder() {
        Constraints constraints = new Constraints(28, 0);
        constraints.setPriority(Priority.DEFAULT);
        return constraints;
    }

    public final String describe() {
        Object[] objArr = new Object[3];
        objArr[0] = backendName;
        objArr[1] = priority;
        byte[] extras = this.extras;
        // Null extras print as the empty string. Otherwise Base64 flag 2 (NO_WRAP) keeps the
        // encoding on one line, e.g. bytes {1,2,3} give "AQID".
        objArr[2] = extras == null ? "" : Base64.encodeToString(extras, 2);
        return String.format("TransportContext(%s, %s, %s)", objArr);
    }

    public final TransportContext withPriority(Priority priority) {
        // Starts from DEFAULT priority and then overrides it with the requested priority, so the
        // preset never survives into the copy.
        Constraints builder = builder();
        builder.setBackendName(backendName);
        builder.setPriority(priority);
        builder.extras = extras;
        return builder.build();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TransportContext) {
            TransportContext other = (TransportContext) o;
            // Arrays.equals compares extras by content and treats two nulls as equal. This
            // object's backendName and priority must be non-null.
            return this.backendName.equals(other.backendName) && Arrays.equals(extras, other.extras)
                    && priority.equals(other.priority);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same XOR-and-multiply-by-1000003 scheme as equals' fields. Arrays.hashCode
        // gives null extras 0, so null and absent extras hash alike.
        return ((backendName.hashCode() ^ 0xf4243) * 1000003 ^ Arrays.hashCode(extras)) * 1000003 ^ priority.hashCode();
    }

    @Override
    public final String toString() {
        return describe();
    }
}
