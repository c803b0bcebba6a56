/*
 * Navigation arguments for a weather list screen. fromBundle reads three keys, each on its own
 * with its own default: "data" (a string, default null), "WeatherListType" (default FORECAST, null
 * rejected) and "position" (an int, default 0). The getters, equals, hashCode and toString read
 * those stored values back.
 */
package app.forecast.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.torraria.forecast.main.WeatherListType;

import java.io.Serializable;
import java.util.HashMap;

public final class WeatherListFragmentArgs implements NavArgs {
    /**
     * Maps argument names to values; after fromBundle all three keys are present.
     */
    public final HashMap values = new HashMap<>();

    public static WeatherListFragmentArgs fromBundle(Bundle bundle) {
        WeatherListFragmentArgs __result = new WeatherListFragmentArgs();
        bundle.setClassLoader(WeatherListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("data")) {
            String data;
            data = bundle.getString("data");
            __result.values.put("data", data);
        } else {
            __result.values.put("data", null);
        }
        if (bundle.containsKey("WeatherListType")) {
            // Checks the argument type before reading it. Every Java enum is Serializable, so an
            // enum type passes.
            if (Parcelable.class.isAssignableFrom(WeatherListType.class) || Serializable.class.isAssignableFrom(WeatherListType.class)) {
                WeatherListType WeatherListType;
                // bundle.get returns the stored object as it is; a value of another type stored
                // under this key fails the cast with ClassCastException.
                WeatherListType = (WeatherListType) bundle.get("WeatherListType");
                if (WeatherListType == null) {
                    // A key present with a null value is rejected, whereas a missing key falls
                    // back to FORECAST.
                    throw new IllegalArgumentException("Argument \"WeatherListType\" is marked as non-null but was passed a null value.");
                }
                __result.values.put("WeatherListType", WeatherListType);
            } else {
                throw new UnsupportedOperationException(WeatherListType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The default when the caller passes no list type.
            __result.values.put("WeatherListType", WeatherListType.FORECAST);
        }
        if (bundle.containsKey("position")) {
            int position;
            // Bundle.getInt returns 0 when the stored value is not an int, so a wrongly typed
            // value reads the same as the default.
            position = bundle.getInt("position");
            __result.values.put("position", position);
        } else {
            __result.values.put("position", 0);
        }
        return __result;
    }

    public String getData() {
        return (String) values.get("data");
    }

    public WeatherListType getWeatherListType() {
        return (WeatherListType) values.get("WeatherListType");
    }

    public int getPosition() {
        // Unboxes the stored Integer, so it needs the "position" key set, as fromBundle does; on
        // an instance made with new, get returns null and this throws NullPointerException.
        return (int) values.get("position");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WeatherListFragmentArgs that = (WeatherListFragmentArgs) object;
        // Each argument is compared in two steps: first whether its key is present, then its
        // value. Null values count as equal to each other.
        if (values.containsKey("data") != that.values.containsKey("data")) {
            return false;
        }
        if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
            return false;
        }
        if (values.containsKey("WeatherListType") != that.values.containsKey("WeatherListType")) {
            return false;
        }
        if (getWeatherListType() != null ? !getWeatherListType().equals(that.getWeatherListType()) : that.getWeatherListType() != null) {
            return false;
        }
        if (values.containsKey("position") != that.values.containsKey("position")) {
            return false;
        }
        if (getPosition() != that.getPosition()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        result = 31 * result + (getWeatherListType() != null ? getWeatherListType().hashCode() : 0);
        // Example: data null, type hash h, position 3 gives ((31 + 0) * 31 + h) * 31 + 3 = 29794 +
        // 31h. An enum's hash is based on identity, so the total can differ between runs.
        result = 31 * result + getPosition();
        return result;
    }

    @Override
    public String toString() {
        return "WeatherListFragmentArgs{"
                + "data=" + getData()
                + ", WeatherListType=" + getWeatherListType()
                + ", position=" + getPosition()
                + "}";
    }
}
