/*
 * Holds the current precipitation chance, amounts and cloud cover as boxed JsonModel fields. Each
 * unit pair is stored separately, with no conversion between them. Readers go through the
 * Qpf-named getters and writers through setters named after the fields, and JSON members keep the
 * field names.
 */
package com.torraria.shared_resources.weatherdata.model;

/** Precipitation chance and amounts and cloud cover of the current conditions. */
public class PrecipitationData extends JsonModel {
    /** Chance of precipitation in percent. */
    public Integer precipitationChance;
    /** Cloud cover in percent. */
    public Integer cloudCover;
    public Float precipitationIn;
    public Float precipitationMm;
    public Float snowIn;
    public Float snowCm;

    public Integer getPrecipitationChance() { return precipitationChance; }
    public void setPrecipitationChance(Integer value) { precipitationChance = value; }
    /**
     * getPop and getCloudiness return the same values as getPrecipitationChance and getCloudCover.
     */
    public Integer getPop() { return precipitationChance; }
    public Integer getCloudCover() { return cloudCover; }
    public void setCloudCover(Integer value) { cloudCover = value; }
    public Integer getCloudiness() { return cloudCover; }
    public void setPrecipitationIn(Float value) { precipitationIn = value; }
    /**
     * The Qpf getters are the only readers of the four amount fields.
     */
    public Float getQpfRainIn() { return precipitationIn; }
    public void setPrecipitationMm(Float value) { precipitationMm = value; }
    public Float getQpfRainMm() { return precipitationMm; }
    public void setSnowIn(Float value) { snowIn = value; }
    public Float getQpfSnowIn() { return snowIn; }
    public void setSnowCm(Float value) { snowCm = value; }
    public Float getQpfSnowCm() { return snowCm; }
}
