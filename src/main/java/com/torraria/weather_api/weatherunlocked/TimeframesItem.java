/*
 * Holds one timeframe entry of a forecast day as plain mutable properties, each bound to a JSON
 * key by @Json. Most readings are floats; time, utctime and wx_code are ints; date, utcdate,
 * winddir_compass, wx_desc, wx_icon and prob_precip_pct are Strings. No accessor computes
 * anything: each setter stores its argument and each getter returns the stored value. Unit
 * variants of one quantity, such as temp_c and temp_f, are separate fields with no link between
 * them.
 */
package com.torraria.weather_api.weatherunlocked;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(
        generateAdapter = true
)
public class TimeframesItem {

  /**
   * snow_mm
   **/
  @Json(name = "snow_mm")
  private float snowMm;

  /**
   * precip_in
   **/
  @Json(name = "precip_in")
  private float precipIn;

  /**
   * rain_mm
   **/
  @Json(name = "rain_mm")
  private float rainMm;

  /**
   * cloud_high_pct
   **/
  @Json(name = "cloud_high_pct")
  private float cloudHighPct;

  /**
   * cloudtotal_pct
   **/
  @Json(name = "cloudtotal_pct")
  private float cloudtotalPct;

  /**
   * windgst_ms
   **/
  @Json(name = "windgst_ms")
  private float windgstMs;

  /**
   * rain_in
   **/
  @Json(name = "rain_in")
  private float rainIn;

  /**
   * vis_km
   **/
  @Json(name = "vis_km")
  private float visKm;

  /**
   * windspd_ms
   **/
  @Json(name = "windspd_ms")
  private float windspdMs;

  /**
   * time
   **/
  @Json(name = "time")
  private int time;

  /**
   * windgst_kmh
   **/
  @Json(name = "windgst_kmh")
  private float windgstKmh;

  /**
   * slp_mb
   **/
  @Json(name = "slp_mb")
  private float slpMb;

  /**
   * wx_code
   **/
  @Json(name = "wx_code")
  private int wxCode;

  /**
   * date
   **/
  @Json(name = "date")
  private String date;

  /**
   * windspd_mph
   **/
  @Json(name = "windspd_mph")
  private float windspdMph;

  /**
   * feelslike_c
   **/
  @Json(name = "feelslike_c")
  private float feelslikeC;

  /**
   * feelslike_f
   **/
  @Json(name = "feelslike_f")
  private float feelslikeF;

  /**
   * vis_mi
   **/
  @Json(name = "vis_mi")
  private float visMi;

  /**
   * cloud_low_pct
   **/
  @Json(name = "cloud_low_pct")
  private float cloudLowPct;

  /**
   * temp_c
   **/
  @Json(name = "temp_c")
  private float tempC;

  /**
   * slp_in
   **/
  @Json(name = "slp_in")
  private float slpIn;

  /**
   * temp_f
   **/
  @Json(name = "temp_f")
  private float tempF;

  /**
   * windspd_kts
   **/
  @Json(name = "windspd_kts")
  private float windspdKts;

  /**
   * windgst_kts
   **/
  @Json(name = "windgst_kts")
  private float windgstKts;

  /**
   * snow_in
   **/
  @Json(name = "snow_in")
  private float snowIn;

  /**
   * winddir_compass
   **/
  @Json(name = "winddir_compass")
  private String winddirCompass;

  /**
   * winddir_deg
   **/
  @Json(name = "winddir_deg")
  private float winddirDeg;

  /**
   * snow_accum_in
   **/
  @Json(name = "snow_accum_in")
  private float snowAccumIn;

  /**
   * dewpoint_f
   **/
  @Json(name = "dewpoint_f")
  private float dewpointF;

  /**
   * wx_desc
   **/
  @Json(name = "wx_desc")
  private String wxDesc;

  /**
   * windgst_mph
   **/
  @Json(name = "windgst_mph")
  private float windgstMph;

  /**
   * snow_accum_cm
   **/
  @Json(name = "snow_accum_cm")
  private float snowAccumCm;

  /**
   * utcdate
   **/
  @Json(name = "utcdate")
  private String utcdate;

  /**
   * wx_icon
   **/
  @Json(name = "wx_icon")
  private String wxIcon;

  /**
   * windspd_kmh
   **/
  @Json(name = "windspd_kmh")
  private float windspdKmh;

  /**
   * prob_precip_pct
   **/
  @Json(name = "prob_precip_pct")
  private String probPrecipPct;

  /**
   * cloud_mid_pct
   **/
  @Json(name = "cloud_mid_pct")
  private float cloudMidPct;

  /**
   * utctime
   **/
  @Json(name = "utctime")
  private int utctime;

  /**
   * precip_mm
   **/
  @Json(name = "precip_mm")
  private float precipMm;

  /**
   * humid_pct
   **/
  @Json(name = "humid_pct")
  private float humidPct;

  /**
   * dewpoint_c
   **/
  @Json(name = "dewpoint_c")
  private float dewpointC;

  /**
   * Like every numeric getter here, returns 0 when nothing was set, because primitive float and
   * int fields default to 0. That 0 cannot be told apart from a reported 0. The String getters
   * return null when unset.
   */
  public final float getVisKm() {
    return visKm;
  }

  /**
   * Stores only windspdMs. windspdKmh, windspdKts and windspdMph are left unchanged, so after a
   * call the four can disagree.
   */
  public final void setWindspdMs(float windspdMs) {
    this.windspdMs = windspdMs;
  }

  public final float getVisMi() {
    return visMi;
  }

  /**
   * Takes any int without a range check. wxDesc and wxIcon are not touched, so they must be set
   * separately to stay consistent with it.
   */
  public final void setWxCode(int wxCode) {
    this.wxCode = wxCode;
  }

  /**
   * Returns the String form, which is independent of the float from getWinddirDeg; neither is
   * derived from the other.
   */
  public final String getWinddirCompass() {
    return winddirCompass;
  }

  public final void setWxDesc(String wxDesc) {
    this.wxDesc = wxDesc;
  }

  public final float getWinddirDeg() {
    return winddirDeg;
  }

  public final void setWxIcon(String wxIcon) {
    this.wxIcon = wxIcon;
  }

  public final float getWindgstKmh() {
    return windgstKmh;
  }

  public final float getWindgstKts() {
    return windgstKts;
  }

  public final float getWindgstMph() {
    return windgstMph;
  }

  public final float getWindgstMs() {
    return windgstMs;
  }

  public final float getWindspdKmh() {
    return windspdKmh;
  }

  public final float getWindspdKts() {
    return windspdKts;
  }

  public final float getWindspdMph() {
    return windspdMph;
  }

  public final float getWindspdMs() {
    return windspdMs;
  }

  public final int getWxCode() {
    return wxCode;
  }

  public final String getWxDesc() {
    return wxDesc;
  }

  public final String getWxIcon() {
    return wxIcon;
  }

  public final void setCloudHighPct(float cloudHighPct) {
    this.cloudHighPct = cloudHighPct;
  }

  public final void setCloudLowPct(float cloudLowPct) {
    this.cloudLowPct = cloudLowPct;
  }

  public final void setCloudMidPct(float cloudMidPct) {
    this.cloudMidPct = cloudMidPct;
  }

  public final void setCloudtotalPct(float cloudtotalPct) {
    this.cloudtotalPct = cloudtotalPct;
  }

  /**
   * Accepts null or any text; no format check is made.
   */
  public final void setDate(String date) {
    this.date = date;
  }

  public final void setDewpointC(float dewpointC) {
    this.dewpointC = dewpointC;
  }

  public final void setDewpointF(float dewpointF) {
    this.dewpointF = dewpointF;
  }

  public final void setFeelslikeC(float feelslikeC) {
    this.feelslikeC = feelslikeC;
  }

  public final void setFeelslikeF(float feelslikeF) {
    this.feelslikeF = feelslikeF;
  }

  public final void setHumidPct(float humidPct) {
    this.humidPct = humidPct;
  }

  /**
   * Changes only precipIn. precipMm, rainIn and snowIn keep their values, and no totals are
   * recomputed.
   */
  public final void setPrecipIn(float precipIn) {
    this.precipIn = precipIn;
  }

  public final void setPrecipMm(float precipMm) {
    this.precipMm = precipMm;
  }

  /**
   * Takes a String, unlike the float read for the day-level prob_precip_pct in
   * DaysItemJsonAdapter. A value like "40" therefore stays text, and a caller must parse it before
   * comparing or averaging.
   */
  public final void setProbPrecipPct(String probPrecipPct) {
    this.probPrecipPct = probPrecipPct;
  }

  public final void setRainIn(float rainIn) {
    this.rainIn = rainIn;
  }

  public final void setRainMm(float rainMm) {
    this.rainMm = rainMm;
  }

  public final void setSlpIn(float slpIn) {
    this.slpIn = slpIn;
  }

  public final void setSlpMb(float slpMb) {
    this.slpMb = slpMb;
  }

  /**
   * Stored independently of snowAccumIn. The accumulation pair uses cm and in, while the snow pair
   * uses mm and in.
   */
  public final void setSnowAccumCm(float snowAccumCm) {
    this.snowAccumCm = snowAccumCm;
  }

  public final void setSnowAccumIn(float snowAccumIn) {
    this.snowAccumIn = snowAccumIn;
  }

  public final void setSnowIn(float snowIn) {
    this.snowIn = snowIn;
  }

  public final void setSnowMm(float snowMm) {
    this.snowMm = snowMm;
  }

  /**
   * Does not update tempF. Each _c and _f pair here, including feelslike and dewpoint, is set
   * independently and may disagree.
   */
  public final void setTempC(float tempC) {
    this.tempC = tempC;
  }

  public final void setTempF(float tempF) {
    this.tempF = tempF;
  }

  /**
   * Stores the int as given. Nothing ties it to date, utctime or utcdate, so keeping those four
   * consistent is up to the caller.
   */
  public final void setTime(int time) {
    this.time = time;
  }

  public final void setUtcdate(String utcdate) {
    this.utcdate = utcdate;
  }

  public final void setUtctime(int utctime) {
    this.utctime = utctime;
  }

  public final void setVisKm(float visKm) {
    this.visKm = visKm;
  }

  public final void setVisMi(float visMi) {
    this.visMi = visMi;
  }

  public final void setWinddirCompass(String winddirCompass) {
    this.winddirCompass = winddirCompass;
  }

  /**
   * Accepts any float, including negative values or NaN; no range is enforced.
   */
  public final void setWinddirDeg(float winddirDeg) {
    this.winddirDeg = winddirDeg;
  }

  public final void setWindgstKmh(float windgstKmh) {
    this.windgstKmh = windgstKmh;
  }

  public final void setWindgstKts(float windgstKts) {
    this.windgstKts = windgstKts;
  }

  public final void setWindgstMph(float windgstMph) {
    this.windgstMph = windgstMph;
  }

  /**
   * Works like the wind speed setters: only windgstMs changes, and the kmh, kts and mph gust
   * fields keep their values.
   */
  public final void setWindgstMs(float windgstMs) {
    this.windgstMs = windgstMs;
  }

  public final void setWindspdKmh(float windspdKmh) {
    this.windspdKmh = windspdKmh;
  }

  public final void setWindspdKts(float windspdKts) {
    this.windspdKts = windspdKts;
  }

  public final void setWindspdMph(float windspdMph) {
    this.windspdMph = windspdMph;
  }

  public final float getCloudHighPct() {
    return cloudHighPct;
  }

  public final float getCloudLowPct() {
    return cloudLowPct;
  }

  public final float getCloudMidPct() {
    return cloudMidPct;
  }

  public final float getCloudtotalPct() {
    return cloudtotalPct;
  }

  public final String getDate() {
    return date;
  }

  public final float getDewpointC() {
    return dewpointC;
  }

  public final float getDewpointF() {
    return dewpointF;
  }

  public final float getFeelslikeC() {
    return feelslikeC;
  }

  public final float getFeelslikeF() {
    return feelslikeF;
  }

  public final float getHumidPct() {
    return humidPct;
  }

  public final float getPrecipIn() {
    return precipIn;
  }

  public final float getPrecipMm() {
    return precipMm;
  }

  public final String getProbPrecipPct() {
    return probPrecipPct;
  }

  public final float getRainIn() {
    return rainIn;
  }

  public final float getRainMm() {
    return rainMm;
  }

  public final float getSlpIn() {
    return slpIn;
  }

  public final float getSlpMb() {
    return slpMb;
  }

  public final float getSnowAccumCm() {
    return snowAccumCm;
  }

  public final float getSnowAccumIn() {
    return snowAccumIn;
  }

  public final float getSnowIn() {
    return snowIn;
  }

  public final float getSnowMm() {
    return snowMm;
  }

  public final float getTempC() {
    return tempC;
  }

  public final float getTempF() {
    return tempF;
  }

  public final int getTime() {
    return time;
  }

  public final String getUtcdate() {
    return utcdate;
  }

  /**
   * Returns the raw int, or 0 if never set; it is not derived from time.
   */
  public final int getUtctime() {
    return utctime;
  }
}
