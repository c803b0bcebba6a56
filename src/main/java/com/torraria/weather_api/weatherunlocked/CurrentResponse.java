/*
 * Holds a weather observation record parsed from JSON: temperature, dew point and feels-like
 * values in both C and F, humidity, cloud cover, altitude, visibility, sea-level pressure, wind
 * direction and speed in several units, coordinates, and a weather code with its text and icon
 * strings. Every field is a plain value with a getter and setter. CurrentResponseJsonAdapter
 * writes the fields during parsing and reads them back when serializing.
 */
package com.torraria.weather_api.weatherunlocked;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * generateAdapter = true makes Moshi load CurrentResponseJsonAdapter by name; that adapter spells
 * out its own keys, so a key changed here must also be changed there.
 */
@JsonClass(generateAdapter = true)
public class CurrentResponse {

    /**
     * Each measurement is stored once per unit, exactly as received. Nothing here derives alt_ft
     * from alt_m or keeps the pair consistent, and the same holds for the C/F, km/mi, mb/in and
     * wind speed groups.
     */
    @Json(name = "alt_ft")
    private float altFt;

    @Json(name = "alt_m")
    private float altM;

    @Json(name = "cloudtotal_pct")
    private float cloudtotalPct;

    @Json(name = "dewpoint_f")
    private float dewpointF;

    @Json(name = "dewpoint_c")
    private float dewpointC;

    @Json(name = "feelslike_c")
    private float feelslikeC;

    @Json(name = "feelslike_f")
    private float feelslikeF;

    @Json(name = "humid_pct")
    private float humidPct;

    /**
     * lat and lon are floats, unlike the doubles in LocationItem: near 151 degrees, adjacent float
     * values are about 0.000015 apart, so finer coordinate digits are rounded away.
     */
    @Json(name = "lat")
    private float lat;

    @Json(name = "lon")
    private float lon;

    @Json(name = "temp_f")
    private float tempF;

    /**
     * wx_desc and wx_icon stay null when their key is missing or is JSON null, while a missing
     * numeric key leaves 0.
     */
    @Json(name = "wx_desc")
    private String wxDesc;

    /**
     * wx_code is the only int field, and its adapter rejects a fractional number. It is stored
     * apart from the wx_desc text and the wx_icon string, and no lookup ties them together.
     */
    @Json(name = "wx_code")
    private int wxCode;

    @Json(name = "wx_icon")
    private String wxIcon;

    @Json(name = "vis_mi")
    private float visMi;

    @Json(name = "vis_km")
    private float visKm;

    @Json(name = "slp_mb")
    private float slpMb;

    @Json(name = "temp_c")
    private float tempC;

    @Json(name = "slp_in")
    private float slpIn;

    /**
     * The compass direction is free text and is not derived from winddir_deg, so the two disagree
     * whenever the JSON does.
     */
    @Json(name = "winddir_compass")
    private String winddirCompass;

    @Json(name = "winddir_deg")
    private float winddirDeg;

    @Json(name = "windspd_kmh")
    private float windspdKmh;

    @Json(name = "windspd_kts")
    private float windspdKts;

    @Json(name = "windspd_mph")
    private float windspdMph;

    @Json(name = "windspd_ms")
    private float windspdMs;

    /**
     * Setters accept any float, including negative or NaN values; no range, such as 0 to 100 for
     * percentages or 0 to 360 for degrees, is checked.
     */
    public final void setAltM(float altM){
        this.altM = altM;
    }

    public final void setCloudtotalPct(float cloudtotalPct){
        this.cloudtotalPct = cloudtotalPct;
    }

    public final void setDewpointC(float dewpointC){
        this.dewpointC = dewpointC;
    }

    public final void setDewpointF(float dewpointF){
        this.dewpointF = dewpointF;
    }

    public final void setFeelslikeC(float feelslikeC){
        this.feelslikeC = feelslikeC;
    }

    public final void setFeelslikeF(float feelslikeF){
        this.feelslikeF = feelslikeF;
    }

    public final void setHumidPct(float humidPct){
        this.humidPct = humidPct;
    }

    public final void setLat(float lat){
        this.lat = lat;
    }

    public final void setLon(float lon){
        this.lon = lon;
    }

    public final void setSlpIn(float slpIn){
        this.slpIn = slpIn;
    }

    public final void setSlpMb(float slpMb){
        this.slpMb = slpMb;
    }

    public final void setTempC(float tempC){
        this.tempC = tempC;
    }

    public final void setTempF(float tempF){
        this.tempF = tempF;
    }

    public final void setVisKm(float visKm){
        this.visKm = visKm;
    }

    public final void setVisMi(float visMi){
        this.visMi = visMi;
    }

    public final void setWinddirCompass(String winddirCompass){
        this.winddirCompass = winddirCompass;
    }

    public final void setWinddirDeg(float winddirDeg){
        this.winddirDeg = winddirDeg;
    }

    public final void setWindspdKmh(float windspdKmh){
        this.windspdKmh = windspdKmh;
    }

    public final void setWindspdKts(float windspdKts){
        this.windspdKts = windspdKts;
    }

    public final void setWindspdMph(float windspdMph){
        this.windspdMph = windspdMph;
    }

    public final void setWindspdMs(float windspdMs){
        this.windspdMs = windspdMs;
    }

    public final void setWxCode(int wxCode){
        this.wxCode = wxCode;
    }

    public final void setWxDesc(String wxDesc){
        this.wxDesc = wxDesc;
    }

    public final void setWxIcon(String wxIcon){
        this.wxIcon = wxIcon;
    }

    public final float getAltFt() {
        return altFt;
    }

    public final void setAltFt(float altFt) {
        this.altFt = altFt;
    }

    public final float getAltM(){
        return altM;
    }

    public final float getCloudtotalPct(){
        return cloudtotalPct;
    }

    public final float getDewpointC(){
        return dewpointC;
    }

    public final float getDewpointF(){
        return dewpointF;
    }

    public final float getFeelslikeC(){
        return feelslikeC;
    }

    public final float getFeelslikeF(){
        return feelslikeF;
    }

    public final float getHumidPct(){
        return humidPct;
    }

    public final float getLat(){
        return lat;
    }

    public final float getLon(){
        return lon;
    }

    public final float getSlpIn(){
        return slpIn;
    }

    public final float getSlpMb(){
        return slpMb;
    }

    public final float getTempC(){
        return tempC;
    }

    public final float getTempF(){
        return tempF;
    }

    public final float getVisKm(){
        return visKm;
    }

    public final float getVisMi(){
        return visMi;
    }

    public final String getWinddirCompass(){
        return winddirCompass;
    }

    public final float getWinddirDeg(){
        return winddirDeg;
    }

    public final float getWindspdKmh(){
        return windspdKmh;
    }

    public final float getWindspdKts(){
        return windspdKts;
    }

    public final float getWindspdMph(){
        return windspdMph;
    }

    public final float getWindspdMs(){
        return windspdMs;
    }

    public final int getWxCode(){
        return wxCode;
    }

    public final String getWxDesc(){
        return wxDesc;
    }

    public final String getWxIcon(){
        return wxIcon;
    }
}
