package text;

/**
 * A saved read position of a text cursor: the pushed-back text being read (null when none), the
 * offset in it, and the index in the source text.
 */
public final class ParseState {
    public String buffer;
    public int bufferOffset;
    public int index;

    public ParseState(int index) {
        this.index = index;
    }
}
