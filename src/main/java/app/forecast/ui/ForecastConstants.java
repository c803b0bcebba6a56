/*
 * Holds one constant, INVALID_INDEX, set to -1 in a static initializer that also reads
 * LocationType.GPS.
 */
package app.forecast.ui;

public abstract class ForecastConstants {
    public static final int INVALID_INDEX;

    static {
        com.torraria.shared_resources.weatherdata.model.LocationType locationType = com.torraria.shared_resources.weatherdata.model.LocationType.GPS;
        INVALID_INDEX = -1;
    }
}
