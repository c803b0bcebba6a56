package com.torraria.shared_resources.weatherdata.model;

/** Pollen counts of the current conditions, as a level per pollen kind. */
public class Pollen extends JsonModel {
    /** A pollen count level. */
    public enum PollenCount {
        UNKNOWN,
        LOW,
        MODERATE,
        HIGH,
        VERY_HIGH
    }

    public PollenCount treePollenCount;
    public PollenCount grassPollenCount;
    public PollenCount ragweedPollenCount;

    public PollenCount getTreePollenCount() { return treePollenCount; }
    public PollenCount getGrassPollenCount() { return grassPollenCount; }
    public PollenCount getRagweedPollenCount() { return ragweedPollenCount; }
}
