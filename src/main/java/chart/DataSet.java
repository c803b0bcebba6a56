package chart;

import java.util.List;

/**
 * One series of entries. yMin/yMax start inverted and are widened by calcMinMax as entries come.
 */
public abstract class DataSet {

    public final List entries;

    public float yMax = -Float.MAX_VALUE;

    public float yMin = Float.MAX_VALUE;

    public DataSet(List entries) {
        this.entries = entries;
    }

    public abstract void calcMinMax(Entry entry);

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntry(int index) {
        return (Entry) entries.get(index);
    }
}
