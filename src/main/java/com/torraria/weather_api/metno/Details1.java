/*
 * Holds only probability_of_precipitation as a nullable Float, filled and read by
 * Details1JsonAdapter, which Moshi locates by name through the @JsonClass annotation.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class Details1{

	@Json(name = "probability_of_precipitation")
	private Float probabilityOfPrecipitation;

	public final Float getProbabilityOfPrecipitation() {
		return probabilityOfPrecipitation;
	}

	public final void setProbabilityOfPrecipitation(Float probabilityOfPrecipitation) {
		this.probabilityOfPrecipitation = probabilityOfPrecipitation;
	}
}
