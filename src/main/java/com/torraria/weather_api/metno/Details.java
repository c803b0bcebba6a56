/*
 * Plain holder for twenty nullable Float detail values, each bound to a snake_case JSON key by
 * @Json. DetailsJsonAdapter creates it with the no-argument constructor and calls one setter per
 * key it finds, then reads it back through the getters for output. A key absent from the input
 * leaves its field null rather than zero.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * Moshi finds DetailsJsonAdapter through this annotation by its name, so renaming either class
 * breaks that link.
 */
@JsonClass(generateAdapter = true)
public class Details{

	/**
	 * Field order here does not set the JSON order: DetailsJsonAdapter writes the keys
	 * alphabetically, following its own Options list.
	 */
	@Json(name = "cloud_area_fraction_high")
	private Float cloudAreaFractionHigh;

	/**
	 * Boxed Float, not float, so a missing or null value stays null and can be told apart from 0.
	 */
	@Json(name = "air_temperature")
	private Float airTemperature;

	@Json(name = "air_pressure_at_sea_level")
	private Float airPressureAtSeaLevel;

	@Json(name = "wind_speed")
	private Float windSpeed;

	/**
	 * The three banded cloud fractions and the overall cloud_area_fraction are stored separately;
	 * nothing here derives one from the others.
	 */
	@Json(name = "cloud_area_fraction_low")
	private Float cloudAreaFractionLow;

	@Json(name = "cloud_area_fraction")
	private Float cloudAreaFraction;

	@Json(name = "cloud_area_fraction_medium")
	private Float cloudAreaFractionMedium;

	@Json(name = "relative_humidity")
	private Float relativeHumidity;

	/**
	 * Stored as received; no wrapping or normalization to a range is applied.
	 */
	@Json(name = "wind_from_direction")
	private Float windFromDirection;

	@Json(name = "dew_point_temperature")
	private Float dewPointTemperature;

	/**
	 * The max and min temperature and precipitation keys also appear in Details3, and the
	 * precipitation and probability keys in Details2, so renaming a key means changing it in each
	 * class and adapter that uses it.
	 */
	@Json(name = "air_temperature_max")
	private Float airTemperatureMax;

	@Json(name = "precipitation_amount")
	private Float precipitationAmount;

	@Json(name = "air_temperature_min")
	private Float airTemperatureMin;

	@Json(name = "ultraviolet_index_clear_sky")
	private Float ultravioletIndexClearSky;

	@Json(name = "fog_area_fraction")
	private Float fogAreaFraction;

	@Json(name = "precipitation_amount_max")
	private Float precipitationAmountMax;

	@Json(name = "probability_of_thunder")
	private Float probabilityOfThunder;

	@Json(name = "precipitation_amount_min")
	private Float precipitationAmountMin;

	@Json(name = "probability_of_precipitation")
	private Float probabilityOfPrecipitation;

	@Json(name = "wind_speed_of_gust")
	private Float windSpeedOfGust;

	/**
	 * Setters do no checking: any Float, including null, NaN or an out-of-range value, is stored
	 * as given.
	 */
	public final void setCloudAreaFractionLow(Float cloudAreaFractionLow) {
		this.cloudAreaFractionLow = cloudAreaFractionLow;
	}

	public final void setCloudAreaFractionMedium(Float cloudAreaFractionMedium) {
		this.cloudAreaFractionMedium = cloudAreaFractionMedium;
	}

	public final void setDewPointTemperature(Float dewPointTemperature) {
		this.dewPointTemperature = dewPointTemperature;
	}

	public final void setFogAreaFraction(Float fogAreaFraction) {
		this.fogAreaFraction = fogAreaFraction;
	}

	public final void setPrecipitationAmount(Float precipitationAmount) {
		this.precipitationAmount = precipitationAmount;
	}

	public final void setPrecipitationAmountMax(Float precipitationAmountMax) {
		this.precipitationAmountMax = precipitationAmountMax;
	}

	public final void setPrecipitationAmountMin(Float precipitationAmountMin) {
		this.precipitationAmountMin = precipitationAmountMin;
	}

	public final void setProbabilityOfPrecipitation(Float probabilityOfPrecipitation) {
		this.probabilityOfPrecipitation = probabilityOfPrecipitation;
	}

	public final void setProbabilityOfThunder(Float probabilityOfThunder) {
		this.probabilityOfThunder = probabilityOfThunder;
	}

	public final void setRelativeHumidity(Float relativeHumidity) {
		this.relativeHumidity = relativeHumidity;
	}

	public final void setUltravioletIndexClearSky(Float ultravioletIndexClearSky) {
		this.ultravioletIndexClearSky = ultravioletIndexClearSky;
	}

	public final void setWindFromDirection(Float windFromDirection) {
		this.windFromDirection = windFromDirection;
	}

	public final void setWindSpeed(Float windSpeed) {
		this.windSpeed = windSpeed;
	}

	public final void setWindSpeedOfGust(Float windSpeedOfGust) {
		this.windSpeedOfGust = windSpeedOfGust;
	}

	/**
	 * Getters return the stored Float as is and may return null, so callers that unbox must check
	 * first.
	 */
	public final Float getAirPressureAtSeaLevel() {
		return airPressureAtSeaLevel;
	}

	public final Float getAirTemperature() {
		return airTemperature;
	}

	public final Float getAirTemperatureMax() {
		return airTemperatureMax;
	}

	public final Float getAirTemperatureMin() {
		return airTemperatureMin;
	}

	public final Float getCloudAreaFraction() {
		return cloudAreaFraction;
	}

	public final Float getCloudAreaFractionHigh() {
		return cloudAreaFractionHigh;
	}

	public final Float getCloudAreaFractionLow() {
		return cloudAreaFractionLow;
	}

	public final Float getCloudAreaFractionMedium() {
		return cloudAreaFractionMedium;
	}

	public final Float getDewPointTemperature() {
		return dewPointTemperature;
	}

	public final Float getFogAreaFraction() {
		return fogAreaFraction;
	}

	public final Float getPrecipitationAmount() {
		return precipitationAmount;
	}

	public final Float getPrecipitationAmountMax() {
		return precipitationAmountMax;
	}

	public final Float getPrecipitationAmountMin() {
		return precipitationAmountMin;
	}

	public final Float getProbabilityOfPrecipitation() {
		return probabilityOfPrecipitation;
	}

	public final Float getProbabilityOfThunder() {
		return probabilityOfThunder;
	}

	public final Float getRelativeHumidity() {
		return relativeHumidity;
	}

	public final Float getUltravioletIndexClearSky() {
		return ultravioletIndexClearSky;
	}

	public final Float getWindFromDirection() {
		return windFromDirection;
	}

	public final Float getWindSpeed() {
		return windSpeed;
	}

	public final Float getWindSpeedOfGust() {
		return windSpeedOfGust;
	}

	public final void setAirPressureAtSeaLevel(Float airPressureAtSeaLevel) {
		this.airPressureAtSeaLevel = airPressureAtSeaLevel;
	}

	public final void setAirTemperature(Float airTemperature) {
		this.airTemperature = airTemperature;
	}

	public final void setAirTemperatureMax(Float airTemperatureMax) {
		this.airTemperatureMax = airTemperatureMax;
	}

	public final void setAirTemperatureMin(Float airTemperatureMin) {
		this.airTemperatureMin = airTemperatureMin;
	}

	public final void setCloudAreaFraction(Float cloudAreaFraction) {
		this.cloudAreaFraction = cloudAreaFraction;
	}

	public final void setCloudAreaFractionHigh(Float cloudAreaFractionHigh) {
		this.cloudAreaFractionHigh = cloudAreaFractionHigh;
	}
}
