package app.storage2;

import metrics.logging.EventInternal;
import metrics.logging.TransportContext;

/**
 * Represents a log event persisted in the store.
 */
public final class PersistedEvent {
    /**
     * The ID of the event.
     */
    public final long id;

    /**
     * The transport context of the event.
     */
    public final TransportContext transportContext;

    /**
     * The log event itself.
     */
    public final EventInternal event;

    /**
     * Constructs a new instance.
     *
     * @param id               the ID of the event.
     * @param transportContext the transport context of the event.
     * @param event            the log event itself.
     */
    public PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        // The context is required because equals and hashCode dereference it. The event is not
        // checked here.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof PersistedEvent) {
            PersistedEvent that = (PersistedEvent) o;
            // Equal only when id, context and event all match.
            return this.id == that.id
                    && this.transportContext.equals(that.transportContext)
                    && this.event.equals(that.event);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // Each field is mixed in by multiply-then-XOR, so the order of fields affects the result.
        h$ *= 1000003;
        // Folds the 64-bit id into 32 bits, so ids differing only in their high bits still hash
        // differently.
        h$ ^= (int) ((this.id >>> 32) ^ this.id);
        h$ *= 1000003;
        h$ ^= this.transportContext.hashCode();
        h$ *= 1000003;
        h$ ^= this.event.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "PersistedEvent{"
                + "id=" + this.id + ", "
                + "transportContext=" + this.transportContext + ", "
                + "event=" + this.event
                + "}";
    }

}
