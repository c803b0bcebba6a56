package com.torraria.shared_resources.weatherdata.model;

import java.time.LocalDateTime;

/**
 * Sun and moon times and the moon phase. The "first" times are the sun's (rise, set) and the
 * "second" ones the moon's, as the moon and sun calculators fill them.
 */
public class AstronomyData extends JsonModel {
    public LocalDateTime sunrise;
    public LocalDateTime sunset;
    public LocalDateTime moonrise;
    public LocalDateTime moonset;
    public MoonPhaseResult moonPhase;

    public LocalDateTime getSunrise() { return sunrise; }
    public void setSunrise(LocalDateTime value) { sunrise = value; }
    public LocalDateTime getSunset() { return sunset; }
    public void setSunset(LocalDateTime value) { sunset = value; }
    public LocalDateTime getMoonrise() { return moonrise; }
    public void setMoonrise(LocalDateTime value) { moonrise = value; }
    public LocalDateTime getMoonset() { return moonset; }
    public void setMoonset(LocalDateTime value) { moonset = value; }
    public MoonPhaseResult getMoonPhase() { return moonPhase; }
    public void setMoonPhase(MoonPhaseResult value) { moonPhase = value; }
    public MoonPhaseResult getMoon() { return moonPhase; }

    public LocalDateTime getStartTime() { return sunrise; }
    public LocalDateTime getEndTime() { return sunset; }
    public void setFirstStart(LocalDateTime value) { sunrise = value; }
    public void setFirstEnd(LocalDateTime value) { sunset = value; }
    public void setSecondStart(LocalDateTime value) { moonrise = value; }
    public void setSecondEnd(LocalDateTime value) { moonset = value; }
}
