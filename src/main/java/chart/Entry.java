package chart;

import android.graphics.drawable.Drawable;

/**
 * One point of a data set: its x-axis label and an optional icon drawn above the label.
 */
public class Entry {

    public CharSequence label;

    public Drawable icon;
}
