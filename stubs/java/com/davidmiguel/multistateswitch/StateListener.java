// Stand-in for com.davidmiguel:multistateswitch's state listener (not served here): told the
// index and state chosen on a MultiStateSwitch.
package com.davidmiguel.multistateswitch;

public interface StateListener {
    void onStateSelected(int stateIndex, State state);
}
