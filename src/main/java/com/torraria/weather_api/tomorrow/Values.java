/*
 * Holds one interval's readings as boxed numbers and strings, so any key absent from the JSON
 * stays null rather than turning into zero. The annotation makes Moshi load the same-package
 * ValuesJsonAdapter for this type. That adapter fills every field through the setters and reads
 * them back through the getters. The getters and setters do no checking or conversion, so whatever
 * the adapter or a caller stores comes back unchanged.
 */
package com.torraria.weather_api.tomorrow;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * generateAdapter = true tells Moshi to look for a class named ValuesJsonAdapter next to this one
 * and build it with a Moshi argument, instead of reflecting over the fields.
 */
@JsonClass(generateAdapter = true)

public class Values {
	@Json(name = "cloudCover")
	private Float cloudCover;
	@Json(name = "dewPoint")
	private Float dewPoint;
	/**
	 * Integer fields accept only whole JSON numbers. A value like 42.5 under this key makes the
	 * Integer adapter fail the whole parse rather than rounding.
	 */
	@Json(name = "epaIndex")
	private Integer epaIndex;
	@Json(name = "grassIndex")
	private Integer grassIndex;
	@Json(name = "humidity")
	private Float humidity;
	@Json(name = "moonPhase")
	private Integer moonPhase;
	/**
	 * The particulateMatter and pollutant fields are Double rather than Float, so they keep the
	 * full double value of the JSON number.
	 */
	@Json(name = "particulateMatter10")
	private Double particulateMatter10;
	@Json(name = "particulateMatter25")
	private Double particulateMatter25;
	@Json(name = "pollutantCO")
	private Double pollutantCO;
	@Json(name = "pollutantNO2")
	private Double pollutantNO2;
	@Json(name = "pollutantO3")
	private Double pollutantO3;
	@Json(name = "pollutantSO2")
	private Double pollutantSO2;
	@Json(name = "precipitationIntensity")
	private Float precipitationIntensity;
	@Json(name = "precipitationProbability")
	private Float precipitationProbability;
	@Json(name = "pressureSeaLevel")
	private Float pressureSeaLevel;
	@Json(name = "snowAccumulation")
	private Float snowAccumulation;
	/**
	 * The sunrise and sunset times are kept as the raw JSON strings, and nothing here parses them,
	 * so any time arithmetic needs its own parsing.
	 */
	@Json(name = "sunriseTime")
	private String sunriseTime;
	@Json(name = "sunsetTime")
	private String sunsetTime;
	/**
	 * The four temperature fields are independent; nothing checks that temperatureMin is at most
	 * temperatureMax or that temperature lies between them.
	 */
	@Json(name = "temperature")
	private Float temperature;
	@Json(name = "temperatureApparent")
	private Float temperatureApparent;
	@Json(name = "temperatureMax")
	private Float temperatureMax;
	@Json(name = "temperatureMin")
	private Float temperatureMin;
	@Json(name = "treeIndex")
	private Integer treeIndex;
	@Json(name = "visibility")
	private Float visibility;
	/**
	 * The four weatherCode variants are stored separately. An interval may carry any subset of
	 * them, and the rest stay null.
	 */
	@Json(name = "weatherCode")
	private Integer weatherCode;
	@Json(name = "weatherCodeDay")
	private Integer weatherCodeDay;
	@Json(name = "weatherCodeFullDay")
	private Integer weatherCodeFullDay;
	@Json(name = "weatherCodeNight")
	private Integer weatherCodeNight;
	@Json(name = "weedIndex")
	private Integer weedIndex;
	@Json(name = "windDirection")
	private Float windDirection;
	@Json(name = "windGust")
	private Float windGust;
	@Json(name = "windSpeed")
	private Float windSpeed;

	/**
	 * The accessors are not in field order: the getters for the last fields come first and the
	 * rest are interleaved with the setters, so find a member by its name.
	 */
	public final Integer getWeatherCodeFullDay() {
		return this.weatherCodeFullDay;
	}

	public final Integer getWeatherCodeNight() {
		return this.weatherCodeNight;
	}

	public final Integer getWeedIndex() {
		return this.weedIndex;
	}

	public final Float getWindDirection() {
		return this.windDirection;
	}

	public final Float getWindGust() {
		return this.windGust;
	}

	public final Float getWindSpeed() {
		return this.windSpeed;
	}

	/**
	 * Each setter replaces the field outright, even with null. When a key repeats in one JSON
	 * object, the adapter calls the setter again and the last value wins.
	 */
	public final void setCloudCover(Float cloudCover) {
		this.cloudCover = cloudCover;
	}

	public final void setDewPoint(Float dewPoint) {
		this.dewPoint = dewPoint;
	}

	public final void setEpaIndex(Integer epaIndex) {
		this.epaIndex = epaIndex;
	}

	public final void setGrassIndex(Integer grassIndex) {
		this.grassIndex = grassIndex;
	}

	public final void setHumidity(Float humidity) {
		this.humidity = humidity;
	}

	public final void setMoonPhase(Integer moonPhase) {
		this.moonPhase = moonPhase;
	}

	public final void setParticulateMatter10(Double particulateMatter10) {
		this.particulateMatter10 = particulateMatter10;
	}

	public final void setParticulateMatter25(Double particulateMatter25) {
		this.particulateMatter25 = particulateMatter25;
	}

	public final void setPollutantCO(Double pollutantCO) {
		this.pollutantCO = pollutantCO;
	}

	public final void setPollutantNO2(Double pollutantNO2) {
		this.pollutantNO2 = pollutantNO2;
	}

	public final void setPollutantO3(Double pollutantO3) {
		this.pollutantO3 = pollutantO3;
	}

	public final void setPollutantSO2(Double pollutantSO2) {
		this.pollutantSO2 = pollutantSO2;
	}

	public final void setPrecipitationIntensity(Float precipitationIntensity) {
		this.precipitationIntensity = precipitationIntensity;
	}

	public final void setPrecipitationProbability(Float precipitationProbability) {
		this.precipitationProbability = precipitationProbability;
	}

	public final void setPressureSeaLevel(Float pressureSeaLevel) {
		this.pressureSeaLevel = pressureSeaLevel;
	}

	public final void setSnowAccumulation(Float snowAccumulation) {
		this.snowAccumulation = snowAccumulation;
	}

	public final void setSunriseTime(String sunriseTime) {
		this.sunriseTime = sunriseTime;
	}

	public final void setSunsetTime(String sunsetTime) {
		this.sunsetTime = sunsetTime;
	}

	public final void setTemperature(Float temperature) {
		this.temperature = temperature;
	}

	public final void setTemperatureApparent(Float temperatureApparent) {
		this.temperatureApparent = temperatureApparent;
	}

	/**
	 * Returns null when cloudCover was absent from the parsed object, and unboxing that null into
	 * a float throws NullPointerException.
	 */
	public final Float getCloudCover() {
		return this.cloudCover;
	}

	public final void setTemperatureMax(Float temperatureMax) {
		this.temperatureMax = temperatureMax;
	}

	public final Float getDewPoint() {
		return this.dewPoint;
	}

	public final void setTemperatureMin(Float temperatureMin) {
		this.temperatureMin = temperatureMin;
	}

	public final Integer getEpaIndex() {
		return this.epaIndex;
	}

	public final void setTreeIndex(Integer treeIndex) {
		this.treeIndex = treeIndex;
	}

	public final Integer getGrassIndex() {
		return this.grassIndex;
	}

	public final void setVisibility(Float visibility) {
		this.visibility = visibility;
	}

	public final Float getHumidity() {
		return this.humidity;
	}

	public final void setWeatherCode(Integer weatherCode) {
		this.weatherCode = weatherCode;
	}

	public final Integer getMoonPhase() {
		return this.moonPhase;
	}

	public final void setWeatherCodeDay(Integer weatherCodeDay) {
		this.weatherCodeDay = weatherCodeDay;
	}

	public final Double getParticulateMatter10() {
		return this.particulateMatter10;
	}

	public final void setWeatherCodeFullDay(Integer weatherCodeFullDay) {
		this.weatherCodeFullDay = weatherCodeFullDay;
	}

	public final Double getParticulateMatter25() {
		return this.particulateMatter25;
	}

	public final void setWeatherCodeNight(Integer weatherCodeNight) {
		this.weatherCodeNight = weatherCodeNight;
	}

	public final Double getPollutantCO() {
		return this.pollutantCO;
	}

	public final void setWeedIndex(Integer weedIndex) {
		this.weedIndex = weedIndex;
	}

	public final Double getPollutantNO2() {
		return this.pollutantNO2;
	}

	public final void setWindDirection(Float windDirection) {
		this.windDirection = windDirection;
	}

	public final Double getPollutantO3() {
		return this.pollutantO3;
	}

	public final void setWindGust(Float windGust) {
		this.windGust = windGust;
	}

	public final Double getPollutantSO2() {
		return this.pollutantSO2;
	}

	public final void setWindSpeed(Float windSpeed) {
		this.windSpeed = windSpeed;
	}

	public final Float getPrecipitationIntensity() {
		return this.precipitationIntensity;
	}

	public final Float getPrecipitationProbability() {
		return this.precipitationProbability;
	}

	public final Float getPressureSeaLevel() {
		return this.pressureSeaLevel;
	}

	public final Float getSnowAccumulation() {
		return this.snowAccumulation;
	}

	public final String getSunriseTime() {
		return this.sunriseTime;
	}

	public final String getSunsetTime() {
		return this.sunsetTime;
	}

	public final Float getTemperature() {
		return this.temperature;
	}

	public final Float getTemperatureApparent() {
		return this.temperatureApparent;
	}

	public final Float getTemperatureMax() {
		return this.temperatureMax;
	}

	public final Float getTemperatureMin() {
		return this.temperatureMin;
	}

	public final Integer getTreeIndex() {
		return this.treeIndex;
	}

	public final Float getVisibility() {
		return this.visibility;
	}

	public final Integer getWeatherCode() {
		return this.weatherCode;
	}

	/**
	 * Like every getter here, this may return null.
	 */
	public final Integer getWeatherCodeDay() {
		return this.weatherCodeDay;
	}
}
