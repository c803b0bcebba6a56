/*
 * Holds a coordinates list of Floats and a type string, filled by GeometryJsonAdapter; the getter
 * and setter use the raw List type, so element types are not checked at compile time.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public class Geometry{

	@Json(name = "coordinates")
	private List<Float> coordinates;

	@Json(name = "type")
	private String type;

	public final List getCoordinates() {
		return coordinates;
	}

	public final String getType() {
		return type;
	}

	public final void setCoordinates(List coordinates) {
		this.coordinates = coordinates;
	}

	public final void setType(String type) {
		this.type = type;
	}
}
