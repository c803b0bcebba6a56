/*
 * Wraps a single Details under the JSON key details; this package's class, not java.time.Instant,
 * is the type Data refers to.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class Instant{

	@Json(name = "details")
	private Details details;

	public final Details getDetails() {
		return details;
	}

	public final void setDetails(Details details) {
		this.details = details;
	}
}
