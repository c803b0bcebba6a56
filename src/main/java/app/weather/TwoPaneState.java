/*
 * Immutable holder for whether the layout shows two panes side by side, with value equality, which
 * a StateFlow uses to drop a value equal to the current one.
 */
package app.weather;

public final class TwoPaneState {
    public final boolean isSideBySide;

    public TwoPaneState(boolean isSideBySide) {
        this.isSideBySide = isSideBySide;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TwoPaneState) {
            return this.isSideBySide == ((TwoPaneState) obj).isSideBySide;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same values Boolean.hashCode gives: 1231 for true and 1237 for false.
        return this.isSideBySide ? 1231 : 1237;
    }

    /** The data-class copy: the state with isSideBySide replaced. */
    public final TwoPaneState copy(boolean isSideBySide) {
        return new TwoPaneState(isSideBySide);
    }

    @Override
    public final String toString() {
        return "TwoPaneState(isSideBySide=" + this.isSideBySide + ")";
    }
}
