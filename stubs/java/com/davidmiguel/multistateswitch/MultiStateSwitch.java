// Stand-in for the MultiStateSwitch view of com.davidmiguel:multistateswitch (not served here):
// a row of labelled states of which one is selected, by a tap or by code. The one-letter static
// methods c, k and instance method b are the names the app's decompiled code calls; they are the
// same operations as addStatesFromStrings, selectState and addStateListener.
package com.davidmiguel.multistateswitch;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultiStateSwitch extends LinearLayout {
    private final List<State> states = new ArrayList<>();
    private final List<StateListener> listeners = new ArrayList<>();
    private int selectedIndex = -1;

    public MultiStateSwitch(Context context) {
        this(context, null);
    }

    public MultiStateSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addStatesFromStrings(List<String> texts) {
        for (String text : texts) {
            int index = states.size();
            states.add(new State(text));
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setGravity(Gravity.CENTER);
            label.setPadding(16, 16, 16, 16);
            label.setOnClickListener(v -> selectState(index));
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        refresh();
    }

    public void selectState(int index) {
        if (index < 0 || index >= states.size()) {
            return;
        }
        selectedIndex = index;
        refresh();
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onStateSelected(index, states.get(index));
        }
    }

    public void addStateListener(StateListener listener) {
        listeners.add(listener);
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            boolean selected = i == selectedIndex;
            label.setSelected(selected);
            label.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            label.setAlpha(selected ? 1f : 0.6f);
        }
    }

    public static void c(MultiStateSwitch view, List<String> texts) {
        view.addStatesFromStrings(texts);
    }

    public static void k(MultiStateSwitch view, int index) {
        view.selectState(index);
    }

    public void b(StateListener listener) {
        addStateListener(listener);
    }
}
