/*
 * Holds one timeline: its start time, end time and timestep as unparsed strings, plus the list of
 * IntervalsItem entries read under intervals.
 */
package com.torraria.weather_api.tomorrow;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)

public class TimelinesItem {
	@Json(name = "endTime")
	private String endTime;
	@Json(name = "intervals")
	private List<IntervalsItem> intervals;
	@Json(name = "startTime")
	private String startTime;
	@Json(name = "timestep")
	private String timestep;

	public final String getEndTime() {
		return this.endTime;
	}

	public final List getIntervals() {
		return this.intervals;
	}

	public final String getStartTime() {
		return this.startTime;
	}

	public final String getTimestep() {
		return this.timestep;
	}

	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Takes a raw List and stores that same reference without copying it, so callers must supply
	 * IntervalsItem elements.
	 */
	public final void setIntervals(List intervals) {
		this.intervals = intervals;
	}

	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public final void setTimestep(String timestep) {
		this.timestep = timestep;
	}
}
