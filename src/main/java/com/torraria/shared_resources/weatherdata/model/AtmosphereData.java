/*
 * Holds humidity plus pressure, dew point and visibility in paired imperial and metric units, each
 * nullable. Neither unit of a pair is derived from the other here.
 */
package com.torraria.shared_resources.weatherdata.model;

/** Humidity, pressure, dew point and visibility of the current conditions. */
public class AtmosphereData extends JsonModel {
    public Integer humidity;
    public Float pressureMb;
    public Float pressureIn;
    public Float dewPointF;
    public Float dewPointC;
    public Float visibilityMi;
    public Float visibilityKm;

    public Integer getHumidity() { return humidity; }
    public Float getPressureMb() { return pressureMb; }
    public Float getPressureIn() { return pressureIn; }
    /**
     * The getters spell it Dewpoint, while the fields spell it dewPoint.
     */
    public Float getDewpointF() { return dewPointF; }
    public Float getDewpointC() { return dewPointC; }
    public Float getVisibilityMi() { return visibilityMi; }
    public Float getVisibilityKm() { return visibilityKm; }
}
