package com.torraria.shared_resources.weatherdata.model;

/** How a saved location was added; value is what the database stores. */
public enum LocationType {
    GPS(-1),
    SEARCH(0);

    public final int value;

    LocationType(int value) {
        this.value = value;
    }

    /** The type stored as value; an unknown value gives SEARCH. */
    public static LocationType fromInt(int value) {
        for (LocationType type : values()) {
            if (type.value == value) return type;
        }
        return SEARCH;
    }
}
