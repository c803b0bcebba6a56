package com.torraria.shared_resources.weatherdata.model;

import java.time.ZonedDateTime;
import java.util.List;

/**
 * One weather report for one location, as a provider returns it and as it is stored. Callers
 * reach several members under more than one name; the extra accessors below are those names.
 */
public class WeatherData extends JsonModel {
    public LocationData location;
    /** When the report was made or fetched. */
    public ZonedDateTime updateTime;
    public ConditionData condition;
    public AtmosphereData atmosphere;
    public AstronomyData astronomy;
    public PrecipitationData precipitation;
    public List<DayForecast> daily;
    public List<HourlyForecast> hourly;
    public List<MinutelyForecast> minutely;
    /** Day-part text forecasts. */
    public List<WeatherSegment> txtForecast;
    public List<AirQuality2> aqiForecast;
    public List<AstroTimes> astro;
    public List<WeatherAlert> alerts;
    /** Minutes the report stays fresh. */
    public int ttl;
    /** Id of the weather provider that made the report. */
    public String source;
    /** The location key the report was requested for. */
    public String query;
    /** Language tag of the report's texts. */
    public String locale;
    public String summary;
    public String stationCode;
    /** Air quality that is being looked up for this report; never stored. */
    public transient AirQuality2 pendingAirQuality;

    /** True when the report has a location and current conditions to show. */
    public boolean isValid() {
        return location != null && condition != null;
    }

    public boolean hasData() {
        return isValid();
    }

    /** The location as a provider's geo lookup completed it. */
    public LocationData getGeoDetails() { return location; }
    public void setGeoDetails(LocationData value) { location = value; }
    public ConditionData getCurrent() { return condition; }
    public void setCurrent(ConditionData value) { condition = value; }
    public ConditionData getConditions() { return condition; }
    public ConditionData getCurrentConditions() { return condition; }
    public AstronomyData getAstronomy() { return astronomy; }
    public AtmosphereData getAtmosphereData() { return atmosphere; }
    public PrecipitationData getPrecipitationData() { return precipitation; }
    public List<HourlyForecast> getForecasts() { return hourly; }
    public List<HourlyForecast> getHours() { return hourly; }

    public ZonedDateTime getUpdated() { return updateTime; }
    public void setUpdated(ZonedDateTime value) { updateTime = value; }
    public ZonedDateTime getFetchedAt() { return updateTime; }
    public void setFetchedAt(ZonedDateTime value) { updateTime = value; }
    public ZonedDateTime getTime() { return updateTime; }
    public void setTime(ZonedDateTime value) { updateTime = value; }
    public ZonedDateTime getObservationTime() { return updateTime; }
    public void setObservationTime(ZonedDateTime value) { updateTime = value; }

    public String getProviderId() { return source; }
    /** The provider id under the name the Now screen reads it: its "Data from" credit. */
    public String getStationName() { return source; }
    public String getOwner() { return query; }
    public void setOwner(String value) { query = value; }
    public String getLocationQuery() { return query; }
    public void setLocationQuery(String value) { query = value; }
    public String getLanguage() { return locale; }
    public void setLanguage(String value) { locale = value; }
    public String getLanguageTag() { return locale; }
    public void setLanguageTag(String value) { locale = value; }
    public String getLanguageCode() { return locale; }
    public void setLanguageCode(String value) { locale = value; }
}
