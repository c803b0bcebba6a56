package com.torraria.shared_resources.weatherdata.model;

/** Beaufort wind force 0 to 12; the ordinal is the force. */
public enum Beaufort {
    CALM,
    LIGHT_AIR,
    LIGHT_BREEZE,
    GENTLE_BREEZE,
    MODERATE_BREEZE,
    FRESH_BREEZE,
    STRONG_BREEZE,
    NEAR_GALE,
    GALE,
    STRONG_GALE,
    STORM,
    VIOLENT_STORM,
    HURRICANE
}
