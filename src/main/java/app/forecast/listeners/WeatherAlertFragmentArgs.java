/*
 * Navigation arguments for a weather alert screen, holding one optional string under the key data.
 * fromBundle fills the map, and equals, hashCode and toString all read it through getData.
 */
package app.forecast.listeners;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class WeatherAlertFragmentArgs implements NavArgs {

    public final HashMap arguments = new HashMap();

    public static WeatherAlertFragmentArgs fromBundle(Bundle bundle) {
        WeatherAlertFragmentArgs weatherAlertFragmentArgs = new WeatherAlertFragmentArgs();
        // Setting the class loader before any read lets the bundle unpack its values using this
        // app's classes.
        bundle.setClassLoader(WeatherAlertFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("data")) {
            weatherAlertFragmentArgs.arguments.put("data", bundle.getString("data"));
        } else {
            // The key is stored even when it is absent, so getData returns null instead of failing
            // and equals sees matching key presence.
            weatherAlertFragmentArgs.arguments.put("data", null);
        }
        return weatherAlertFragmentArgs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || WeatherAlertFragmentArgs.class != obj.getClass()) {
            return false;
        }
        WeatherAlertFragmentArgs weatherAlertFragmentArgs = (WeatherAlertFragmentArgs) obj;
        if (this.arguments.containsKey("data") != weatherAlertFragmentArgs.arguments.containsKey("data")) {
            return false;
        }
        return getData() == null ? weatherAlertFragmentArgs.getData() == null : getData().equals(weatherAlertFragmentArgs.getData());
    }

    public final String getData() {
        return (String) this.arguments.get("data");
    }

    @Override
    public final int hashCode() {
        // Example: a null data gives a hash of 31. Equal data strings give equal hashes, as equals
        // requires.
        return 31 + (getData() != null ? getData().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "WeatherAlertFragmentArgs{data=" + getData() + "}";
    }
}
