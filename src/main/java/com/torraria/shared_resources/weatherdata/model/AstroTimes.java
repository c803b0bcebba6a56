package com.torraria.shared_resources.weatherdata.model;

import java.time.LocalDate;

/** Astronomy of one day. */
public class AstroTimes extends JsonModel {
    public LocalDate date;
    /** Lit part of the moon in percent. */
    public Integer moonIllumination;

    public void setDate(LocalDate value) { date = value; }
    public void setMoonIllumination(Integer value) { moonIllumination = value; }
}
