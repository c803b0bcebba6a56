/*
 * Gives each WeatherListType ordinal a fixed case number: FORECAST is 1, HOURLYFORECAST 2 and
 * ALERTS 3, and any other constant is 0.
 */
package app.forecast.listeners;

import com.torraria.forecast.main.WeatherListType;

// Maps WeatherListType ordinals to switch case numbers.
public abstract class WeatherListTypeMap {
	public static final int[] $SwitchMap$com$torraria$forecast$main$WeatherListType;

	static {
		int[] map = new int[WeatherListType.values().length];
		try {
			map[WeatherListType.FORECAST.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[WeatherListType.HOURLYFORECAST.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			map[WeatherListType.ALERTS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$torraria$forecast$main$WeatherListType = map;
	}
}
