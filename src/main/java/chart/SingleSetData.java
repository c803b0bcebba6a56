package chart;

import java.util.List;

public final class SingleSetData extends AlertLoader {

    public SingleSetData(LineSet set) {
        super(new LineSet[]{set});
    }

    /**
     * Returns null when there are no sets, otherwise yf.q_2.J0 of them.
     */
    public final LineSet getFirstSet() {
        List sets = this.sets;
        return sets.size() != 0 ? (LineSet) yf.q_2.J0(sets) : null;
    }
}
