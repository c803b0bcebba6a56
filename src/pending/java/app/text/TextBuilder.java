/*
 * Builds a string in a pe.e0_2 buffer from a compact pattern and one argument. The constructor
 * tags the buffer as LITERAL and appends the object's text. appendRuns copies literal runs out of
 * the pattern and appends the argument at each nonzero slot, and toString returns the buffer
 * contents.
 */
package app.text;

import com.ibm.icu.util.ICUUncheckedIOException;

import java.io.IOException;

public final class TextBuilder {
    public final pe.e0_2 buffer = new pe.e0_2();
    public final boolean hasAttributes;

    public TextBuilder(Object object) {
        this.hasAttributes = false;
        this.buffer.C = TextFieldAttribute.LITERAL;
        this.appendSegment(0, object);
    }

    // Chars above U+0100 start a literal run of (char - 0x100) chars; other chars are argument slots.
    public final void appendRuns(String pattern, int argIndex, Object argument) {
        pe.e0_2 builder = this.buffer;
        builder.e = builder.d + 0;
        long state = 0L;
        while (true) {
            // state keeps the last slot's position in its upper 32 bits and its char in the lower
            // bits, so scanning resumes one past that slot; char 0 of the pattern is never read.
            int position = (int)(state >>> 32) + 1;
            while (position < pattern.length() && 256 < pattern.charAt(position)) {
                // A run char of 0x103 at position 1 gives runEnd 5, so chars 2 to 4 are appended
                // and scanning resumes at 5.
                int runEnd = pattern.charAt(position) + position + 1 - 256;
                position++;
                try {
                    builder.append(pattern, position, runEnd);
                    position = runEnd;
                }
                catch (IOException e) {
                    throw new ICUUncheckedIOException(e);
                }
            }
            if (position == pattern.length()) {
                state = -1L;
            } else {
                state = pattern.charAt(position) | (long)position << 32;
            }
            if (state == -1L) {
                return;
            }
            // A slot char of 0 appends nothing; it sets e to 0, which changes the d - e offset
            // that appendSegment later passes to c.
            if ((int)state == 0) {
                int length = builder.d;
                builder.e = length - length;
                continue;
            }
            this.appendSegment(argIndex, argument);
        }
    }

    /**
     * argument.toString() throws NullPointerException on null. With hasAttributes set, the text is
     * tagged with ELEMENT, argIndex and its length; otherwise it is added untagged.
     */
    public final void appendSegment(int argIndex, Object argument) {
        String string = argument.toString();
        pe.e0_2 builder = this.buffer;
        if (this.hasAttributes) {
            pe.g0_2 field = new pe.g0_2();
            field.a = o0_2.a;
            field.b = TextFieldAttribute.ELEMENT;
            field.c = argIndex;
            field.d = -1;
            field.e = string.length();
            builder.c(string, field, builder.d - builder.e);
            return;
        }
        builder.c(string, null, builder.d - builder.e);
    }

    @Override
    public final String toString() {
        return this.buffer.toString();
    }
}
