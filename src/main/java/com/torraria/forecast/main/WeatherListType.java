/*
 * Gives the three weather list kinds the fixed numbers 0 to 2. The static block fills a
 * SparseArray from values(), so valueOf(int) finds a constant by its number and returns null for
 * any other number, such as 3 or -1.
 */
package com.torraria.forecast.main;

import android.util.SparseArray;

public enum WeatherListType {
    FORECAST(0),
    HOURLYFORECAST(1),
    ALERTS(2);

    public static final SparseArray<WeatherListType> valueLookup;
    static {
        final SparseArray<WeatherListType> lookup = new SparseArray();
        valueLookup = lookup;
        for (final WeatherListType weatherListType : values()) {
            lookup.put(weatherListType.getValue(), weatherListType);
        }
    }

    public final int value;

    private WeatherListType(final int n) {
        this.value = n;
    }

    public static WeatherListType valueOf(final int n) {
        return valueLookup.get(n);
    }

    public int getValue() {
        return this.value;
    }
}
