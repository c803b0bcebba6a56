/*
 * A MultiSelectListPreference whose labels and values are kept in ArrayLists and whose selection
 * lives in a LinkedHashSet owned by the preference, so iteration follows insertion order.
 * setValues is the single write path: it refills the set, persists the given set and refreshes the
 * row. Non-persistent instances carry the selection across state loss through ArraySavedState. All
 * instances share one summary provider stored in Companion.
 */
package com.torraria.forecast.preferences;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;

import androidx.preference.MultiSelectListPreference;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import summary.Companion;

import liststate.ArraySavedState;

public class ArrayMultiSelectListPreference extends MultiSelectListPreference {

    public ArrayList entries;

    public ArrayList entryValues;

    /**
     * This set is final and getValues returns it directly, so callers see the live selection;
     * setValues refills it instead of replacing it.
     */
    public final LinkedHashSet selectedValues = new LinkedHashSet();

    public ArrayMultiSelectListPreference(Context context) {
        this(context, null);
    }

    public ArrayMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLists();
    }

	public ArrayMultiSelectListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        initLists();
    }

	public ArrayMultiSelectListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLists();
    }

    public final void initLists() {
        entries = new ArrayList();
        entryValues = new ArrayList();
        // The summary provider is created on first construction and kept in a static field, so
        // every later instance reuses the same object.
        if (Companion.summaryProvider == null)
            Companion.summaryProvider = new Companion(28);
        setSummaryProvider(Companion.summaryProvider);
    }

    @Override
    public final CharSequence[] getEntries(){
        return (CharSequence[]) entries.toArray(new CharSequence[0]);
    }

    @Override
    public final CharSequence[] getEntryValues(){
        return (CharSequence[]) entryValues.toArray(new CharSequence[0]);
    }

    @Override
    public final Set getValues() {
        return selectedValues;
    }

    @Override
    public final void setValues(Set values) {
        selectedValues.clear();
        selectedValues.addAll(values);
        // Persists the caller's set, then notifyChanged makes the summary and row redraw with the
        // new selection.
        persistStringSet(values);
        notifyChanged();
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        // The exact class is compared, so only state produced by onSaveInstanceState here is
        // unpacked; anything else goes to the base class.
        if (!state.getClass().equals(ArraySavedState.class)) {
            // Didn't save state for us in onSaveInstanceState.
            super.onRestoreInstanceState(state);
            return;
        }

        ArraySavedState myState = (ArraySavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());

        // Restore the internal values.
        setValues(myState.selectedValues);
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // A persistent preference reloads its selection from storage, so only the base state is
        // saved.
        if (isPersistent()) {
            return superState;
        }

        ArraySavedState myState = new ArraySavedState((AbsSavedState) superState);

        // Set the internal values.
        myState.selectedValues = selectedValues;

        return myState;
    }

}
