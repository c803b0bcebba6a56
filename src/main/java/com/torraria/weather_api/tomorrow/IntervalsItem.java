package com.torraria.weather_api.tomorrow;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * One interval of a Tomorrow.io timeline: its start time (ISO-8601) and the requested field values.
 * Both are null when absent.
 */
@JsonClass(generateAdapter = true)

public class IntervalsItem {
	@Json(name = "startTime")
	private String startTime;
	@Json(name = "values")
	private Values values;

	public final String getStartTime() {
		return this.startTime;
	}

	public final Values getValues() {
		return this.values;
	}

	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public final void setValues(Values values) {
		this.values = values;
	}
}
