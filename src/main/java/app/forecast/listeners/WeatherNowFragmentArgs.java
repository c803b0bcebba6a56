/*
 * Navigation arguments for the current-weather screen. fromBundle reads three keys, each with its
 * own default: "data" (a string, default null), "home" (a boolean, default false) and "background"
 * (a string, default null). The getters, equals, hashCode and toString read those stored values
 * back.
 */
package app.forecast.listeners;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class WeatherNowFragmentArgs implements NavArgs {
    /**
     * Maps argument names to values; fromBundle always stores all three keys, with null or false
     * for missing ones.
     */
    public final HashMap values = new HashMap<>();

    public static WeatherNowFragmentArgs fromBundle(Bundle bundle) {
        WeatherNowFragmentArgs __result = new WeatherNowFragmentArgs();
        bundle.setClassLoader(WeatherNowFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("data")) {
            String data;
            data = bundle.getString("data");
            __result.values.put("data", data);
        } else {
            __result.values.put("data", null);
        }
        if (bundle.containsKey("home")) {
            boolean home;
            // Bundle.getBoolean returns false when the stored value is not a boolean, so a wrongly
            // typed value looks the same as a missing one.
            home = bundle.getBoolean("home");
            __result.values.put("home", home);
        } else {
            __result.values.put("home", false);
        }
        if (bundle.containsKey("background")) {
            String background;
            background = bundle.getString("background");
            __result.values.put("background", background);
        } else {
            __result.values.put("background", null);
        }
        return __result;
    }

    public String getData() {
        return (String) values.get("data");
    }

    public boolean getHome() {
        // Unboxes the stored Boolean, so it needs the "home" key set, as fromBundle does; on an
        // instance made with new, this throws NullPointerException.
        return (boolean) values.get("home");
    }

    public String getBackground() {
        return (String) values.get("background");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WeatherNowFragmentArgs that = (WeatherNowFragmentArgs) object;
        // Each argument is compared in two steps: first whether its key is present, then its
        // value; two null strings count as equal.
        if (values.containsKey("data") != that.values.containsKey("data")) {
            return false;
        }
        if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
            return false;
        }
        if (values.containsKey("home") != that.values.containsKey("home")) {
            return false;
        }
        if (getHome() != that.getHome()) {
            return false;
        }
        if (values.containsKey("background") != that.values.containsKey("background")) {
            return false;
        }
        if (getBackground() != null ? !getBackground().equals(that.getBackground()) : that.getBackground() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        // Example: data null, home true, background null gives 31, then 31 * 31 + 1 = 962, then 31
        // * 962 + 0 = 29822.
        result = 31 * result + (getHome() ? 1 : 0);
        result = 31 * result + (getBackground() != null ? getBackground().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WeatherNowFragmentArgs{"
                + "data=" + getData()
                + ", home=" + getHome()
                + ", background=" + getBackground()
                + "}";
    }
}
