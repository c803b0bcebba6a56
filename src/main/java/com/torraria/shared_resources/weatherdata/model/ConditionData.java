/*
 * Carries the current conditions as public nullable fields with getters and setters, several of
 * them exposed under more than one name. Temperature, highs, lows, feels-like, dew point, wind and
 * gusts are each stored twice, once in Fahrenheit or mph and once in Celsius or km/h. Nothing here
 * converts one unit into the other. Nested objects hold the UV, wind, air quality, pollen and
 * astronomy parts.
 */
package com.torraria.shared_resources.weatherdata.model;

import java.time.ZonedDateTime;

/** Current conditions of a weather report. */
public class ConditionData extends JsonModel {
    public String description;
    /** Weather icon glyph, or the provider's raw code before it is mapped. */
    public String icon;
    public Float tempF;
    public Float tempC;
    public Float highF;
    public Float highC;
    public Float lowF;
    public Float lowC;
    public Float feelsLikeF;
    public Float feelsLikeC;
    public Float dewPointF;
    public Float dewPointC;
    public Float windMph;
    public Float windKph;
    /**
     * Boxed degrees, null when unknown. getWindDirection returns this same value.
     */
    public Integer windDegrees;
    public Float windGustMph;
    public Float windGustKph;
    public UvIndex uv;
    /**
     * getBeaufort returns this WindData field as it is.
     */
    public WindData beaufort;
    public AirQuality2 airQuality;
    public Pollen pollen;
    /**
     * This has a setter but no getter in this class.
     */
    public AstroTimes astroTimes;
    /**
     * ZonedDateTime keeps the zone of the observation along with the instant.
     */
    public ZonedDateTime observationTime;

    public String getDescription() { return description; }
    public void setDescription(String value) { description = value; }
    /**
     * getConditionText and getCondition both return the same description field.
     */
    public String getConditionText() { return description; }
    public String getCondition() { return description; }
    public String getIcon() { return icon; }
    public void setIcon(String value) { icon = value; }
    public String getIconCode() { return icon; }
    public Float getTempF() { return tempF; }
    public void setTempF(Float value) { tempF = value; }
    public Float getTempC() { return tempC; }
    public void setTempC(Float value) { tempC = value; }
    public Float getHighF() { return highF; }
    public Float getHighC() { return highC; }
    public Float getLowF() { return lowF; }
    public Float getLowC() { return lowC; }
    /**
     * The getters spell it Feelslike, while the fields and setters spell it FeelsLike.
     */
    public Float getFeelslikeF() { return feelsLikeF; }
    public void setFeelsLikeF(Float value) { feelsLikeF = value; }
    public Float getFeelslikeC() { return feelsLikeC; }
    public void setFeelsLikeC(Float value) { feelsLikeC = value; }
    public void setDewPointF(Float value) { dewPointF = value; }
    public void setDewPointC(Float value) { dewPointC = value; }
    public Float getWindMph() { return windMph; }
    public void setWindMph(Float value) { windMph = value; }
    public Float getWindKph() { return windKph; }
    public void setWindKph(Float value) { windKph = value; }
    public Integer getWindDegrees() { return windDegrees; }
    public Integer getWindDirection() { return windDegrees; }
    public Float getWindGustMph() { return windGustMph; }
    public Float getWindGustKph() { return windGustKph; }
    public UvIndex getUv() { return uv; }
    public WindData getBeaufort() { return beaufort; }
    public AirQuality2 getAirQuality() { return airQuality; }
    public Pollen getPollen() { return pollen; }
    public void setAstroTimes(AstroTimes value) { astroTimes = value; }
    public ZonedDateTime getObservationTime() { return observationTime; }
    public void setObservationTime(ZonedDateTime value) { observationTime = value; }
}
