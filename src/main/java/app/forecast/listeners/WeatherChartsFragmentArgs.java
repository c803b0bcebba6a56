/*
 * Holds the charts screen's navigation argument named data in a map. fromBundle reads it from a
 * Bundle, and equals, hashCode and toString all work from the data value.
 */
package app.forecast.listeners;

import android.os.Bundle;

import java.util.HashMap;

public final class WeatherChartsFragmentArgs implements androidx.navigation.NavArgs {
	public final HashMap arguments = new HashMap();

	public static WeatherChartsFragmentArgs fromBundle(Bundle bundle) {
		WeatherChartsFragmentArgs __result = new WeatherChartsFragmentArgs();
		// The class loader is set before reading so the bundle can unparcel its contents.
		bundle.setClassLoader(WeatherChartsFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("data")) {
			String data;
			data = bundle.getString("data");
			__result.arguments.put("data", data);
		} else {
			// An absent key is stored as null, so the map holds a data entry in both branches and
			// getData returns null in this case.
			__result.arguments.put("data", null);
		}
		return __result;
	}

	public final String getData() {
		return (String) arguments.get("data");
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		WeatherChartsFragmentArgs that = (WeatherChartsFragmentArgs) object;
		if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
			return false;
		}
		if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int result = 1;
		// For example, null data gives 31, and data "a" gives 31 + "a".hashCode().
		result = 31 * result + (getData() != null ? getData().hashCode() : 0);
		return result;
	}

	@Override
	public final String toString() {
		return "WeatherChartsFragmentArgs{"
			+ "data=" + getData()
			+ "}";
	}
}
