package app.storage2;

/**
 * A metadata entry of an event.
 */
public final class MetadataEntry {
    /**
     * The key.
     */
    public final String key;

    /**
     * The value.
     */
    public final String value;

    /**
     * Constructs a metadata entry.
     *
     * @param key   the key.
     * @param value the value.
     */
    public MetadataEntry(String key, String value) {
        // Both fields are stored unchecked, so null is accepted for either.
        this.key = key;
        this.value = value;
    }
}
