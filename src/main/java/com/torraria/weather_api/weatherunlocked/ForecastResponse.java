/*
 * Top-level forecast body holding the Days list. @JsonClass(generateAdapter = true) makes Moshi
 * load ForecastResponseJsonAdapter for it instead of reflecting over the field.
 */
package com.torraria.weather_api.weatherunlocked;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(
        generateAdapter = true
)
public class ForecastResponse {

  /**
   * Days
   **/
  @Json(name = "Days")
  private List<DaysItem> days;

  public final List getDays() {
    return days;
  }

  public final void setDays(List days) {
    this.days = days;
  }
}
