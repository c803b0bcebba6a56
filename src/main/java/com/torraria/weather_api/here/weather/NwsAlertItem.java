package com.torraria.weather_api.here.weather;

/** A U.S. alert as the HERE nws_alerts product gives it. */
public class NwsAlertItem {
    public String type;
    public String description;
    public String message;
    public String severity;
    public String name;
    public String significance;
    public String validFromTimeLocal;
    public String validUntilTimeLocal;
}
