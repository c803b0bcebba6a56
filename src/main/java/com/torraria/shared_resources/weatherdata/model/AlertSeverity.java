package com.torraria.shared_resources.weatherdata.model;

/** Severity of a weather alert, from unknown and least to most severe. */
public enum AlertSeverity {
    UNKNOWN,
    MINOR,
    MODERATE,
    SEVERE,
    EXTREME
}
