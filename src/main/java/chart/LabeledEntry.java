/*
 * Chart entry that pairs an axis label with a ChartValue and starts with no icon.
 */
package chart;

public final class LabeledEntry extends Entry {

    public final ChartValue value;

    public LabeledEntry(String label, ChartValue value) {
        super();
        this.label = label;
        this.value = value;
        this.icon = null;
    }
}
