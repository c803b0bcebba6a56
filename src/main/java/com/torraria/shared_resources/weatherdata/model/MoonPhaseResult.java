/*
 * Wraps a single MoonPhase so it serialises as a JSON object with one phase member.
 */
package com.torraria.shared_resources.weatherdata.model;

/** The moon phase of a day. */
public class MoonPhaseResult extends JsonModel {
    public MoonPhase phase;

    public MoonPhaseResult() {
    }

    public MoonPhaseResult(MoonPhase phase) {
        this.phase = phase;
    }

    public MoonPhase getPhase() { return phase; }
}
