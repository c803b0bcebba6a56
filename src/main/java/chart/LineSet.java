package chart;

import java.util.List;

/**
 * A plain series of labelled values (LabeledEntry), with no colours or fixed axis limits; its
 * range follows the entries.
 */
public class LineSet extends DataSet {

    public LineSet(List entries) {
        super(entries);
        for (Object entry : entries) {
            calcMinMax((Entry) entry);
        }
    }

    @Override
    public void calcMinMax(Entry entry) {
        float number = ((LabeledEntry) entry).value.number;
        if (number < yMin) {
            yMin = number;
        }
        if (number > yMax) {
            yMax = number;
        }
    }
}
