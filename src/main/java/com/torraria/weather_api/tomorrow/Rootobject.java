/*
 * Top-level wrapper whose only content is the object under the data key, held as a Data value.
 */
package com.torraria.weather_api.tomorrow;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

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
