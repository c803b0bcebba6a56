package model;

/** One entry of a choice list: the name shown and the value stored. */
public class EntryDetail {
    public final String name;
    public final String value;

    public EntryDetail(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }
}
