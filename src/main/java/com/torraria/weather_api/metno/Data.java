/*
 * Holds one forecast entry as four nullable parts under the JSON keys instant, next_12_hours,
 * next_1_hours and next_6_hours; DataJsonAdapter builds it with the no-argument constructor and
 * the setters, and reads it back through the getters.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * Moshi finds generated adapters by class name, so this annotation makes it load DataJsonAdapter
 * from this package.
 */
@JsonClass(generateAdapter = true)
public class Data{

	@Json(name = "instant")
	private Instant instant;

	@Json(name = "next_12_hours")
	private Next12Hours next12Hours;

	@Json(name = "next_1_hours")
	private Next1Hours next1Hours;

	@Json(name = "next_6_hours")
	private Next6Hours next6Hours;

	public final Instant getInstant() {
		return instant;
	}

	public final Next12Hours getNext12Hours() {
		return next12Hours;
	}

	public final Next1Hours getNext1Hours() {
		return next1Hours;
	}

	public final Next6Hours getNext6Hours() {
		return next6Hours;
	}

	public final void setInstant(Instant instant) {
		this.instant = instant;
	}

	public final void setNext12Hours(Next12Hours next12Hours) {
		this.next12Hours = next12Hours;
	}

	public final void setNext1Hours(Next1Hours next1Hours) {
		this.next1Hours = next1Hours;
	}

	public final void setNext6Hours(Next6Hours next6Hours) {
		this.next6Hours = next6Hours;
	}
}
