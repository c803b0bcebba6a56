/*
 * Wraps one nullable UV index; getValue and getIndex both return it, and a null index is left out
 * of JSON.
 */
package com.torraria.shared_resources.weatherdata.model;

/** UV index value. */
public class UvIndex extends JsonModel {
    public Float index;

    public UvIndex() {
    }

    public UvIndex(Float index) {
        this.index = index;
    }

    public Float getValue() { return index; }
    public Float getIndex() { return index; }
}
