/*
 * Holds one day of forecast data parsed from JSON: the date and the sun and moon times as strings,
 * and the daily minimum and maximum humidity, pressure and temperature. It also holds
 * precipitation, rain and snow totals, the chance of precipitation, peak wind speed and gust in
 * four units each, and a list of TimeframesItem entries under the key "Timeframes". Each value has
 * a plain getter and setter, and nothing is computed or validated, so every field is exactly what
 * was parsed or last set.
 */
package com.torraria.weather_api.weatherunlocked;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

/**
 * generateAdapter = true tells Moshi to convert this type through a class named
 * DaysItemJsonAdapter in this package rather than by reflection.
 */
@JsonClass(generateAdapter = true)
public class DaysItem {

    /**
     * The date and the four time fields are kept as raw strings; no date or time format is parsed
     * or checked here, so comparing or sorting them needs parsing first.
     */
    @Json(name = "date")
    private String date;

    /**
     * The min and max pairs are independent: nothing keeps humid_min_pct at or below
     * humid_max_pct, and the same goes for the pressure and temperature pairs.
     */
    @Json(name = "humid_max_pct")
    private float humidMaxPct;

    @Json(name = "humid_min_pct")
    private float humidMinPct;

    @Json(name = "moonrise_time")
    private String moonriseTime;

    @Json(name = "moonset_time")
    private String moonsetTime;

    /**
     * The precipitation, rain and snow totals are separate values taken from the JSON.
     * precip_total is not computed as rain plus snow, and each total appears once in inches and
     * once in millimetres, with no conversion between them.
     */
    @Json(name = "precip_total_in")
    private float precipTotalIn;

    @Json(name = "precip_total_mm")
    private float precipTotalMm;

    /**
     * prob_precip_pct is a float with no range check, so values outside 0 to 100 are stored as
     * given.
     */
    @Json(name = "prob_precip_pct")
    private float probPrecipPct;

    @Json(name = "rain_total_in")
    private float rainTotalIn;

    @Json(name = "rain_total_mm")
    private float rainTotalMm;

    @Json(name = "slp_max_in")
    private float slpMaxIn;

    @Json(name = "slp_max_mb")
    private float slpMaxMb;

    @Json(name = "slp_min_in")
    private float slpMinIn;

    @Json(name = "slp_min_mb")
    private float slpMinMb;

    @Json(name = "snow_total_in")
    private float snowTotalIn;

    @Json(name = "snow_total_mm")
    private float snowTotalMm;

    @Json(name = "sunrise_time")
    private String sunriseTime;

    @Json(name = "sunset_time")
    private String sunsetTime;

    @Json(name = "temp_max_c")
    private float tempMaxC;

    @Json(name = "temp_max_f")
    private float tempMaxF;

    @Json(name = "temp_min_c")
    private float tempMinC;

    @Json(name = "temp_min_f")
    private float tempMinF;

    /**
     * Gust and sustained wind maxima each come in km/h, knots, mph and m/s as four separate
     * fields; changing one unit never updates the other three.
     */
    @Json(name = "windgst_max_kmh")
    private float windgstMaxKmh;

    @Json(name = "windgst_max_kts")
    private float windgstMaxKts;

    @Json(name = "windgst_max_mph")
    private float windgstMaxMph;

    @Json(name = "windgst_max_ms")
    private float windgstMaxMs;

    @Json(name = "windspd_max_kmh")
    private float windspdMaxKmh;

    @Json(name = "windspd_max_kts")
    private float windspdMaxKts;

    @Json(name = "windspd_max_mph")
    private float windspdMaxMph;

    @Json(name = "windspd_max_ms")
    private float windspdMaxMs;

    /**
     * This key is spelled with a capital T, unlike every other key here, and must match the JSON
     * exactly. The field stays null when the key is absent.
     */
    @Json(name = "Timeframes")
    private List<TimeframesItem> timeframes;

    public final float getWindgstMaxMs() {
        return windgstMaxMs;
    }

    public final void setWindgstMaxMs(float windgstMaxMs) {
        this.windgstMaxMs = windgstMaxMs;
    }

    public final float getWindspdMaxKmh() {
        return windspdMaxKmh;
    }

    public final void setWindspdMaxKmh(float windspdMaxKmh) {
        this.windspdMaxKmh = windspdMaxKmh;
    }

    public final float getWindspdMaxKts() {
        return windspdMaxKts;
    }

    public final void setWindspdMaxKts(float windspdMaxKts) {
        this.windspdMaxKts = windspdMaxKts;
    }

    public final float getWindspdMaxMph() {
        return windspdMaxMph;
    }

    public final void setWindspdMaxMph(float windspdMaxMph) {
        this.windspdMaxMph = windspdMaxMph;
    }

    public final float getWindspdMaxMs() {
        return windspdMaxMs;
    }

    public final void setWindspdMaxMs(float windspdMaxMs) {
        this.windspdMaxMs = windspdMaxMs;
    }

    /**
     * Setters only assign: a null passed to a string setter, or any float including NaN, is stored
     * as it is.
     */
    public final void setDate(String date){
        this.date = date;
    }

    public final void setHumidMaxPct(float humidMaxPct){
        this.humidMaxPct = humidMaxPct;
    }

    public final void setHumidMinPct(float humidMinPct){
        this.humidMinPct = humidMinPct;
    }

    public final void setMoonriseTime(String moonriseTime){
        this.moonriseTime = moonriseTime;
    }

    public final void setMoonsetTime(String moonsetTime){
        this.moonsetTime = moonsetTime;
    }

    public final void setPrecipTotalIn(float precipTotalIn){
        this.precipTotalIn = precipTotalIn;
    }

    public final void setPrecipTotalMm(float precipTotalMm){
        this.precipTotalMm = precipTotalMm;
    }

    public final void setProbPrecipPct(float probPrecipPct){
        this.probPrecipPct = probPrecipPct;
    }

    public final void setRainTotalIn(float rainTotalIn){
        this.rainTotalIn = rainTotalIn;
    }

    public final void setRainTotalMm(float rainTotalMm){
        this.rainTotalMm = rainTotalMm;
    }

    public final void setSlpMaxIn(float slpMaxIn){
        this.slpMaxIn = slpMaxIn;
    }

    public final void setSlpMaxMb(float slpMaxMb){
        this.slpMaxMb =slpMaxMb;
    }

    public final void setSlpMinIn(float slpMinIn){
        this.slpMinIn = slpMinIn;
    }

    public final void setSlpMinMb(float slpMinMb){
        this.slpMinMb = slpMinMb;
    }

    public final void setSnowTotalIn(float snowTotalIn){
        this.snowTotalIn = snowTotalIn;
    }

    public final void setSnowTotalMm(float snowTotalMm){
        this.snowTotalMm = snowTotalMm;
    }

    public final void setSunriseTime(String sunriseTime){
        this.sunriseTime = sunriseTime;
    }

    public final void setSunsetTime(String sunsetTime){
        this.sunsetTime = sunsetTime;
    }

    public final void setTempMaxC(float tempMaxC){
        this.tempMaxC = tempMaxC;
    }

    public final void setTempMaxF(float tempMaxF){
        this.tempMaxF = tempMaxF;
    }

    public final void setTempMinC(float tempMinC){
        this.tempMinC = tempMinC;
    }

    public final String getDate(){
        return this.date;
    }

    public final void setTempMinF(float tempMinF){
        this.tempMinF = tempMinF;
    }

    public final float getHumidMaxPct(){
        return this.humidMaxPct;
    }

    /**
     * Takes a raw List and stores the reference itself, so later changes the caller makes to that
     * list show through getTimeframes. Elements of any type are accepted here without a check and
     * only fail once they are read as TimeframesItem.
     */
    public final void setTimeframes(List list){
        this.timeframes = list;
    }

    public final float getHumidMinPct(){
        return this.humidMinPct;
    }

    public final void setWindgstMaxKmh(float windgstMaxKmh){
        this.windgstMaxKmh = windgstMaxKmh;
    }

    public final String getMoonriseTime(){
        return this.moonriseTime;
    }

    public final void setWindgstMaxKts(float windgstMaxKts){
        this.windgstMaxKts = windgstMaxKts;
    }

    public final String getMoonsetTime(){
        return this.moonsetTime;
    }

    public final void setWindgstMaxMph(float windgstMaxMph){
        this.windgstMaxMph = windgstMaxMph;
    }

    public final float getPrecipTotalIn(){
        return this.precipTotalIn;
    }

    public final float getPrecipTotalMm(){
        return this.precipTotalMm;
    }

    public final float getProbPrecipPct(){
        return this.probPrecipPct;
    }

    public final float getRainTotalIn(){
        return this.rainTotalIn;
    }

    public final float getRainTotalMm(){
        return this.rainTotalMm;
    }

    public final float getSlpMaxIn(){
        return this.slpMaxIn;
    }

    public final float getSlpMaxMb(){
        return this.slpMaxMb;
    }

    public final float getSlpMinIn(){
        return this.slpMinIn;
    }

    public final float getSlpMinMb(){
        return this.slpMinMb;
    }

    public final float getSnowTotalIn(){
        return this.snowTotalIn;
    }

    public final float getSnowTotalMm(){
        return this.snowTotalMm;
    }

    public final String getSunriseTime(){
        return this.sunriseTime;
    }

    public final String getSunsetTime(){
        return this.sunsetTime;
    }

    public final float getTempMaxC(){
        return this.tempMaxC;
    }

    public final float getTempMaxF(){
        return this.tempMaxF;
    }

    public final float getTempMinC(){
        return this.tempMinC;
    }
    public final float getTempMinF(){
        return this.tempMinF;
    }

    /**
     * Returns the stored list reference directly, or null if it was never set, as a raw List.
     * Callers cast the elements to TimeframesItem, and any change they make alters this object's
     * list.
     */
    public final List getTimeframes(){
        return this.timeframes;
    }

    public final float getWindgstMaxKmh(){
        return this.windgstMaxKmh;
    }

    public final float getWindgstMaxKts(){
        return this.windgstMaxKts;
    }

    public final float getWindgstMaxMph(){
        return this.windgstMaxMph;
    }


}
