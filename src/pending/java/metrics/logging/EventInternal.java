/*
 * Immutable event record holding a transport name, an optional code, an encoded payload, event and
 * uptime times, and a metadata map with string values. It offers string and int lookups into that
 * map, a copy into an EventBuilder, and value equality and hashing over all six fields.
 */
package metrics.logging;

import java.util.HashMap;
import java.util.Map;

import metrics.builder.EventBuilder;

public final class EventInternal {
    public final String transportName;
    public final Integer code;
    public final ChartData encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    /**
     * Lookups cast values to String, so a non-String value makes them throw ClassCastException.
     */
    public final Map autoMetadata;

    public EventInternal(String transportName, Integer code, ChartData encodedPayload, long eventMillis, long uptimeMillis, Map autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    public final String getMetadata(String key) {
        String value = (String) autoMetadata.get(key);
        // A missing key or a null value reads as the empty string.
        return value == null ? "" : value;
    }

    public final int getIntMetadata(String key) {
        String value = (String) autoMetadata.get(key);
        // A missing key reads as 0. A value that is not an int-range decimal number, such as
        // "abc", throws NumberFormatException from Integer.valueOf.
        return value == null ? 0 : Integer.valueOf(value).intValue();
    }

    public final EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder(2);
        builder.setTransportName(transportName);
        builder.code = code;
        builder.setEncodedPayload(encodedPayload);
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        // The metadata is copied into a new HashMap, so adding or removing entries on the builder
        // leaves this event's map unchanged.
        builder.autoMetadata = new HashMap<>(autoMetadata);
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventInternal) {
            EventInternal other = (EventInternal) o;
            if (this.transportName.equals(other.transportName)) {
                Integer otherCode = other.code;
                Integer code = this.code;
                // code may be null and is compared null-safely. This event's transportName,
                // encodedPayload and autoMetadata are dereferenced directly, so they must be
                // non-null or the comparison throws.
                if ((code == null ? otherCode == null : code.equals(otherCode)) && encodedPayload.equals(other.encodedPayload)
                        && eventMillis == other.eventMillis && uptimeMillis == other.uptimeMillis
                        && autoMetadata.equals(other.autoMetadata)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed in and then multiplied by 1000003. The long times are folded to int
        // by XORing their high and low 32 bits, e.g. 2^32+5 folds to 1^5 = 4.
        int i = (transportName.hashCode() ^ 0xf4243) * 1000003;
        Integer code = this.code;
        int i1 = ((i ^ (code == null ? 0 : code.hashCode())) * 1000003 ^ encodedPayload.hashCode()) * 1000003;
        long eventMillis = this.eventMillis;
        long uptimeMillis = this.uptimeMillis;
        return ((i1 ^ (int) (eventMillis ^ eventMillis >>> 32)) * 1000003 ^ (int) (uptimeMillis ^ uptimeMillis >>> 32)) * 1000003 ^ autoMetadata.hashCode();
    }

    @Override
    public final String toString() {
        return "EventInternal{transportName=" + transportName + ", code=" + code + ", encodedPayload=" + encodedPayload
                + ", eventMillis=" + eventMillis + ", uptimeMillis=" + uptimeMillis + ", autoMetadata=" + autoMetadata + "}";
    }
}
