// Stand-in for com.davidmiguel:multistateswitch's State (not served here): one labelled state.
package com.davidmiguel.multistateswitch;

public class State {
    private final String text;

    public State(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
