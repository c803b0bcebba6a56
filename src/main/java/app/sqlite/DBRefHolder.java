package app.sqlite;

/** Holds the wrapper made for an open database, so that it is made once per database. */
public final class DBRefHolder {
    public Object value;

    public DBRefHolder(Object value) {
        this.value = value;
    }
}
