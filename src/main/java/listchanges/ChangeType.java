package listchanges;

/**
 * What happened to a list (the saved locations).
 */
public enum ChangeType {
    ADD,
    UPDATE,
    MOVE,
    REMOVE,
    RESET
}
