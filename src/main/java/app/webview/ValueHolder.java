package app.webview;

import java.util.Objects;

public final class ValueHolder {
    public final String label;

    /** 0 when built from a string, 1 when built from bytes. */
    public final int type;

    /**
     * Only checks that bytes is non-null; the bytes are not kept and label stays null.
     */
    public ValueHolder(String label) {
        this.type = 0;
        this.label = label;
    }

    public ValueHolder(byte[] bytes) {
        this.type = 1;
        Objects.requireNonNull(bytes);
        this.label = null;
    }
}
