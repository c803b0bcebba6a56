/*
 * Wraps one Beaufort value for JSON storage; getBeaufort and getScale both return it, and it may
 * be null.
 */
package com.torraria.shared_resources.weatherdata.model;

/** Wind strength on the Beaufort scale. */
public class WindData extends JsonModel {
    public Beaufort beaufort;

    public WindData() {
    }

    public WindData(Beaufort beaufort) {
        this.beaufort = beaufort;
    }

    public Beaufort getBeaufort() { return beaufort; }
    public Beaufort getScale() { return beaufort; }
}
