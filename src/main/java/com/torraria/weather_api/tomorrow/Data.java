package com.torraria.weather_api.tomorrow;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

/**
 * The "data" object of a Tomorrow.io timelines response: one TimelinesItem per requested timestep.
 * timelines is null when the key is absent.
 */
@JsonClass(generateAdapter = true)

public class Data {
	@Json(name = "timelines")
	private List<TimelinesItem> timelines;

	public final List<TimelinesItem> getTimelines() {
		return this.timelines;
	}

	public final void setTimelines(List<TimelinesItem> timelines) {
		this.timelines = timelines;
	}
}
