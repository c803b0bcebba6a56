package chart;

import java.util.List;

public final class SingleSetData extends AlertLoader {

    public SingleSetData(LineSet set) {
        super(new LineSet[]{set});
    }

    /**
     * Returns null when there are no sets, otherwise kotlin.collections.CollectionsKt.first of them.
     */
    public final LineSet getFirstSet() {
        List sets = this.sets;
        return sets.size() != 0 ? (LineSet) kotlin.collections.CollectionsKt.first(sets) : null;
    }
}
