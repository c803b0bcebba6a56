/*
 * Navigation arguments for an AQI screen, holding one optional string under the key "data".
 * fromBundle copies that value from a Bundle, or stores null when the key is absent. equals,
 * hashCode and toString all depend on the stored value and on whether the key is present.
 */
package app.forecast.listeners;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class WeatherAqiFragmentArgs implements NavArgs {
    /**
     * Maps each argument name to its value; an instance built with new starts empty, so getData
     * returns null.
     */
    public final HashMap values = new HashMap<>();

    public static WeatherAqiFragmentArgs fromBundle(Bundle bundle) {
        WeatherAqiFragmentArgs __result = new WeatherAqiFragmentArgs();
        // The class loader is set before any value is read, so the Bundle can unmarshal values
        // whose classes belong to this app.
        bundle.setClassLoader(WeatherAqiFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("data")) {
            String data;
            data = bundle.getString("data");
            __result.values.put("data", data);
        } else {
            __result.values.put("data", null);
        }
        return __result;
    }

    public String getData() {
        return (String) values.get("data");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WeatherAqiFragmentArgs that = (WeatherAqiFragmentArgs) object;
        // Whether the key is present counts, apart from the value: new WeatherAqiFragmentArgs()
        // and fromBundle(new Bundle()) both have null data but are not equal, yet both hash to 31.
        if (values.containsKey("data") != that.values.containsKey("data")) {
            return false;
        }
        if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hash is 31 * 1 + hash of data, so null data gives 31.
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WeatherAQIFragmentArgs{"
                + "data=" + getData()
                + "}";
    }
}
