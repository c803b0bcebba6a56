/*
 * Bundles a text wrapper, a mode taken from the default e1_2 parser and a StringBuilder with
 * offset, start and end, and supports cloning. The static block builds DEFAULT_PARSER and three
 * MultiKind constants.
 */
package app.text;

import com.ibm.icu.util.ICUCloneNotSupportedException;

public final class RuleState implements Cloneable {
    public static final e1_2 DEFAULT_PARSER;
    public static final MultiKind ONE_KIND;
    public static final MultiKind TWO_KIND;
    public static final MultiKind ZERO_KIND;
    public StringBuilder buffer;
    public int end;
    public nf.k_2 mode;
    public int offset;
    public int start;
    public b3_2 text;

    static {
        new e1_2(5, 0);
        new e1_2(2, 0);
        new e1_2(4, 0);
        new e1_2(1, 0);
        DEFAULT_PARSER = new e1_2(3, 0);
        ZERO_KIND = new MultiKind(0);
        ONE_KIND = new MultiKind(1);
        TWO_KIND = new MultiKind(2);
    }

    public RuleState(String string) {
        e1_2 parser = DEFAULT_PARSER;
        this.text = new pe.w2_2(string);
        this.mode = parser.D();
        this.buffer = new StringBuilder();
    }

    /**
     * The buffer is copied into a new StringBuilder, so appends to one state don't show in the
     * other. text gets its own clone while mode is shared. The checked CloneNotSupportedException
     * is rethrown as ICU's unchecked one.
     */
    @Override
    public final Object clone() {
        try {
            RuleState ruleState = (RuleState)super.clone();
            ruleState.text = (b3_2)this.text.clone();
            ruleState.mode = this.mode;
            ruleState.buffer = new StringBuilder(this.buffer);
            ruleState.offset = this.offset;
            ruleState.start = this.start;
            ruleState.end = this.end;
            return ruleState;
        }
        catch (CloneNotSupportedException e) {
            throw new ICUCloneNotSupportedException(e);
        }
    }
}
