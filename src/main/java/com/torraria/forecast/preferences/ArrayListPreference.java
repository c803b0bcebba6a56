/*
 * A ListPreference that keeps its labels and values in two ArrayLists instead of arrays, so they
 * can be replaced at run time. Every entry and value read or write of the base class is overridden
 * to go through these lists. The lists pair by position, so the label at index i belongs to the
 * value at index i, and both must stay the same length.
 */
package com.torraria.forecast.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import java.util.ArrayList;
import java.util.Arrays;

public class ArrayListPreference extends ListPreference {

    public ArrayList entries, entryValues;

    public ArrayListPreference(Context context) {
        this(context, null);
    }

    public ArrayListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLists();
    }

	public ArrayListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        initLists();
    }

	public ArrayListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLists();
    }

    /**
     * Every constructor reaches this method, directly or through the two-argument one, so the
     * lists are never null after construction.
     */
    public final void initLists() {
        entries = new ArrayList();
        entryValues = new ArrayList();
    }

    public final int getEntryCount(){
        return entries.size();
    }

    @Override
    public final int findIndexOfValue(String value) {
        // Returns -1 for a null value or an empty value list. Otherwise it returns the first
        // position whose element equals the value.
        if (value != null && !entryValues.isEmpty()) {
            int index = entryValues.indexOf(value);
            if (index >= 0) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final CharSequence[] getEntries(){
        return (CharSequence[]) entries.toArray(new CharSequence[0]);
    }

    @Override
    public final CharSequence getEntry() {
        final int index = findIndexOfValue(getValue());
        // Looks up the label at the current value's position; a value that is not listed, or an
        // empty label list, yields null.
        return index >= 0 && !entries.isEmpty() ? (CharSequence) entries.get(index) : null;
    }

    @Override
    public final CharSequence[] getEntryValues(){
        return (CharSequence[]) entryValues.toArray(new CharSequence[0]);
    }

    @Override
    public final void setEntries(CharSequence[] entries){
        // Replaces the contents in place rather than swapping the list, so references held
        // elsewhere see the new labels; a null array throws.
        this.entries.clear();
        this.entries.addAll(Arrays.asList(entries));
    }


    @Override
    public final void setEntryValues(CharSequence[] entryValues){
        this.entryValues.clear();
        this.entryValues.addAll(Arrays.asList(entryValues));
    }

    @Override
	public final void setValueIndex(int index) {
        // Does nothing while no values are loaded; an index outside the list throws
        // IndexOutOfBoundsException.
        if (!entryValues.isEmpty())
            setValue(entryValues.get(index).toString());
    }

}
