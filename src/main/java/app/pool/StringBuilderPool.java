package app.pool;

/** Starts the SQL text of a statement whose placeholders are appended afterwards. */
public final class StringBuilderPool {
    private StringBuilderPool() {
    }

    public static StringBuilder obtain(String start) {
        return new StringBuilder(start);
    }
}
