/*
 * Holds one instruction string read from JSON; it starts null and stays null if the key is absent.
 */
package com.torraria.weather_api.tomorrow;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)

public class ResponseItem {
	@Json(name = "instruction")
	private String instruction;

	public final String getInstruction() {
		return this.instruction;
	}

	public final void setInstruction(String instruction) {
		this.instruction = instruction;
	}
}
