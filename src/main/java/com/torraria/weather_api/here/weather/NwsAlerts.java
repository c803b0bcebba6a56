package com.torraria.weather_api.here.weather;

import java.util.List;

/** HERE nws_alerts product: warnings and watches. */
public class NwsAlerts {
    public List<NwsAlertItem> warning;
    public List<NwsAlertItem> watch;
}
