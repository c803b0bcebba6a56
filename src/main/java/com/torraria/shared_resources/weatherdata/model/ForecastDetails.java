/*
 * Holds the secondary values of one forecast entry, with each measurement kept once per unit
 * system in its own boxed field. Nothing converts between a pair, so a setter changes only its own
 * unit. JsonModel writes and reads the public fields as JSON members under their field names,
 * leaves out nulls, and uses the same fields for equals and hashCode. The many extra getters are
 * further names for the same fields.
 */
package com.torraria.shared_resources.weatherdata.model;

/** The extra values of a daily or hourly forecast entry. */
public class ForecastDetails extends JsonModel {
    /**
     * The fields are wrapper types, so a value the provider did not send stays null and is left
     * out when written rather than turning into 0.
     */
    public Float feelsLikeF;
    public Float feelsLikeC;
    public Integer humidity;
    public Float dewPointF;
    public Float dewPointC;
    public Float uvIndex;
    /** Cloud cover in percent. */
    public Integer cloudCover;
    /** Chance of precipitation in percent. */
    public Integer precipitationChance;
    public Float precipitationIn;
    public Float precipitationMm;
    public Float snowIn;
    public Float snowCm;
    public Float pressureIn;
    public Float pressureMb;
    /**
     * Read back through getWindDirection and written through setWindDegree; both names address
     * this one field.
     */
    public Integer windDegree;
    public Float windMph;
    public Float windKph;
    public Float windGustMph;
    public Float windGustKph;
    public Float visibilityMiles;
    public Float visibilityKm;

    public Float getFeelsLikeF() { return feelsLikeF; }
    public void setFeelsLikeF(Float value) { feelsLikeF = value; }
    public Float getFeelsLikeC() { return feelsLikeC; }
    public void setFeelsLikeC(Float value) { feelsLikeC = value; }
    public Integer getHumidity() { return humidity; }
    public void setHumidity(Integer value) { humidity = value; }
    /**
     * Record-style alias of getHumidity; each no-prefix accessor in this class reads the same
     * field as its get-prefixed twin.
     */
    public Integer humidity() { return humidity; }
    public Float getDewPointF() { return dewPointF; }
    public void setDewPointF(Float value) { dewPointF = value; }
    public Float getDewPointC() { return dewPointC; }
    public void setDewPointC(Float value) { dewPointC = value; }
    public Float getUvIndex() { return uvIndex; }
    public void setUvIndex(Float value) { uvIndex = value; }
    public Float uvIndex() { return uvIndex; }
    public Integer getCloudCover() { return cloudCover; }
    public void setCloudCover(Integer value) { cloudCover = value; }
    /**
     * getCloudiness is a read-only second name for cloudCover; setCloudCover is its only writer.
     */
    public Integer getCloudiness() { return cloudCover; }
    public Integer getPrecipitationChance() { return precipitationChance; }
    public void setPrecipitationChance(Integer value) { precipitationChance = value; }
    /**
     * getPrecipChance, precipChance and pop all return precipitationChance unchanged.
     */
    public Integer getPrecipChance() { return precipitationChance; }
    public Integer precipChance() { return precipitationChance; }
    public Integer pop() { return precipitationChance; }
    public Float getPrecipitationIn() { return precipitationIn; }
    public void setPrecipitationIn(Float value) { precipitationIn = value; }
    /**
     * The rain-named getters return precipitationIn and precipitationMm themselves, so a rain
     * reader sees whatever precipitation amount was stored.
     */
    public Float getRainInches() { return precipitationIn; }
    public Float rainInches() { return precipitationIn; }
    public Float getPrecipitationMm() { return precipitationMm; }
    public void setPrecipitationMm(Float value) { precipitationMm = value; }
    public Float getRainMm() { return precipitationMm; }
    public Float getRainMillimeters() { return precipitationMm; }
    public Float rainMillimeters() { return precipitationMm; }
    /**
     * The getter is getSnowInches while the setter is setSnowIn. JsonModel serialises by field, so
     * the JSON member stays snowIn whatever the accessors are called.
     */
    public Float getSnowInches() { return snowIn; }
    public void setSnowIn(Float value) { snowIn = value; }
    public Float snowInches() { return snowIn; }
    public Float getSnowCm() { return snowCm; }
    public void setSnowCm(Float value) { snowCm = value; }
    public Float getSnowCentimeters() { return snowCm; }
    /** Snow in centimetres; the chart multiplies it by ten for its millimetre scale. */
    public Float snowMillimeters() { return snowCm; }
    /**
     * getPressureInHg and setPressureIn both address pressureIn.
     */
    public Float getPressureInHg() { return pressureIn; }
    public void setPressureIn(Float value) { pressureIn = value; }
    public Float getPressureMb() { return pressureMb; }
    public void setPressureMb(Float value) { pressureMb = value; }
    public Float getPressureMillibar() { return pressureMb; }
    /**
     * The getter says direction and the setter says degree; both use windDegree.
     */
    public Integer getWindDirection() { return windDegree; }
    public void setWindDegree(Integer value) { windDegree = value; }
    public Float getWindSpeedMph() { return windMph; }
    public void setWindMph(Float value) { windMph = value; }
    public Float windMph() { return windMph; }
    /**
     * mph() and kph() are short aliases of the sustained wind speeds, not of the gusts.
     */
    public Float mph() { return windMph; }
    public Float getWindSpeedKph() { return windKph; }
    public void setWindKph(Float value) { windKph = value; }
    public Float windKph() { return windKph; }
    public Float kph() { return windKph; }
    /**
     * Gusts have only the bean pair per unit and no short alias.
     */
    public Float getWindGustMph() { return windGustMph; }
    public void setWindGustMph(Float value) { windGustMph = value; }
    public Float getWindGustKph() { return windGustKph; }
    public void setWindGustKph(Float value) { windGustKph = value; }
    /**
     * Visibility in miles and in kilometres is kept as two independent values, like every other
     * unit pair here.
     */
    public Float getVisibilityMiles() { return visibilityMiles; }
    public void setVisibilityMiles(Float value) { visibilityMiles = value; }
    public Float getVisibilityKm() { return visibilityKm; }
    public void setVisibilityKm(Float value) { visibilityKm = value; }
}
