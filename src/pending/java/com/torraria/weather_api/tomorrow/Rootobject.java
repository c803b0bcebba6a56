package com.torraria.weather_api.tomorrow;

import moshi.Json;
import moshi.JsonClass;

@JsonClass(generateAdapter = true)

public class Rootobject {
	@Json(name = "data")
	private Data data;

	public final Data getData() {
		return this.data;
	}

	public final void setData(Data data) {
		this.data = data;
	}
}
