/*
 * Holds max and min air temperature together with precipitation amount, its max and min, and
 * probability of precipitation, all as nullable Floats keyed by snake_case JSON names.
 * Details3JsonAdapter constructs it empty, sets each field whose key appears and leaves the rest
 * null, and its toJson reads the getters.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * Ties this class to Details3JsonAdapter, which Moshi loads by name.
 */
@JsonClass(generateAdapter = true)
public class Details3{

	/**
	 * Float objects, not primitives, so an absent value reads back as null; unboxing one without a
	 * check throws NullPointerException.
	 */
	@Json(name = "air_temperature_max")
	private Float airTemperatureMax;

	@Json(name = "precipitation_amount")
	private Float precipitationAmount;

	/**
	 * No relation between the max and min values is enforced.
	 */
	@Json(name = "air_temperature_min")
	private Float airTemperatureMin;

	@Json(name = "precipitation_amount_max")
	private Float precipitationAmountMax;

	@Json(name = "precipitation_amount_min")
	private Float precipitationAmountMin;

	@Json(name = "probability_of_precipitation")
	private Float probabilityOfPrecipitation;

	public final Float getAirTemperatureMax() {
		return airTemperatureMax;
	}

	public final Float getAirTemperatureMin() {
		return airTemperatureMin;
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

	public final void setAirTemperatureMax(Float airTemperatureMax) {
		this.airTemperatureMax = airTemperatureMax;
	}

	public final void setAirTemperatureMin(Float airTemperatureMin) {
		this.airTemperatureMin = airTemperatureMin;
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
}
