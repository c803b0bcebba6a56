package model;

/** An entry of a ListPreference (e.g. a weather provider: display name and id). */
public final class ListEntry extends EntryDetail {
    public ListEntry(String name, String value) {
        super(name, value);
    }
}
