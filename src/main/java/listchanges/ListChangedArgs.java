package listchanges;

/**
 * A change of a list: what happened (d), at which position (a) and, for a move, to which
 * position (b); -1 where a position does not apply.
 */
public final class ListChangedArgs {
    public final int a;
    public final int b;
    public final ChangeType d;

    public ListChangedArgs(ChangeType type, int position, int newPosition) {
        this.d = type;
        this.a = position;
        this.b = newPosition;
    }
}
