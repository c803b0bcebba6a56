/*
 * Holds precipitation amount, its max and min, and the probabilities of precipitation and thunder
 * as nullable Floats under their JSON keys. Details2JsonAdapter creates it empty and calls a
 * setter for each key it meets, so any key missing from the input leaves that field null.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * Moshi uses this annotation to load Details2JsonAdapter by name.
 */
@JsonClass(generateAdapter = true)
public class Details2{

	@Json(name = "precipitation_amount")
	private Float precipitationAmount;

	/**
	 * Max and min are stored independently; nothing checks that min does not exceed max or that
	 * the amount lies between them.
	 */
	@Json(name = "precipitation_amount_max")
	private Float precipitationAmountMax;

	@Json(name = "probability_of_thunder")
	private Float probabilityOfThunder;

	@Json(name = "precipitation_amount_min")
	private Float precipitationAmountMin;

	@Json(name = "probability_of_precipitation")
	private Float probabilityOfPrecipitation;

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
}
