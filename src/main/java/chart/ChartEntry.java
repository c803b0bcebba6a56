package chart;

/**
 * An item of a chart list. key tells the list which chart an item stands for across updates (the
 * same key is the same chart, redrawn with new data).
 */
public abstract class ChartEntry {

    public String key;
}
