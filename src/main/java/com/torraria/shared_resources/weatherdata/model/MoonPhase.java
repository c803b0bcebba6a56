package com.torraria.shared_resources.weatherdata.model;

/** Moon phases in the order of a lunar month; callers switch on the ordinal. */
public enum MoonPhase {
    NEWMOON,
    WAXING_CRESCENT,
    FIRST_QTR,
    WAXING_GIBBOUS,
    FULL_MOON,
    WANING_GIBBOUS,
    LAST_QTR,
    WANING_CRESCENT
}
