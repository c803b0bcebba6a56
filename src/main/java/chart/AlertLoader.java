package chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Graph data: a name and one or more data sets, with the y range over all of them.
 */
public abstract class AlertLoader extends ChartEntry {

    public final List sets;

    public String name;

    public float yMax;

    public float yMin;

    public AlertLoader(List sets) {
        this.sets = sets;
        notifyChanged();
    }

    public AlertLoader(Object[] sets) {
        this(new ArrayList(Arrays.asList(sets)));
    }

    /** Widens yMin/yMax with one set's own range. */
    public void calcMinMax(DataSet dataSet) {
        if (yMax < dataSet.yMax) {
            yMax = dataSet.yMax;
        }
        if (yMin > dataSet.yMin) {
            yMin = dataSet.yMin;
        }
    }

    /** Recomputes the y range after sets or entries changed. */
    public void notifyChanged() {
        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        for (Object set : sets) {
            calcMinMax((DataSet) set);
        }
    }

    public int getSetCount() {
        return sets.size();
    }

    public DataSet getSet(int index) {
        return (DataSet) sets.get(index);
    }

    public DataSet getDataSet(int index) {
        return getSet(index);
    }

    /** True when no set holds any entry. */
    public boolean isEmpty() {
        for (Object set : sets) {
            if (((DataSet) set).getEntryCount() > 0) {
                return false;
            }
        }
        return true;
    }
}
