/*
 * Navigation action to the AQI destination, carrying one optional "data" string in the arguments
 * map. getArguments always writes the "data" key, as null when nothing was put. equals and
 * hashCode look only at that entry, so two instances with the same data count as the same action.
 */
package app.launch;

import android.os.Bundle;

import com.torraria.forecast.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;
import vb.MathUtils;

public final class ActionGlobalWeatherAQIFragment implements NavDirections {

    /**
     * Public mutable map keyed by argument name. Only the "data" key is read, and its value must
     * be a String or the casts throw ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public Bundle getArguments() {

        Bundle bundle = new Bundle();
        if ( this.arguments.containsKey("data") )
        {
            bundle.putString("data", (String)this.arguments.get("data"));
            return bundle;
        }
        else
        {
            bundle.putString("data", (String)null);
            return bundle;
        }
    }

    @Override
    public final int getActionId()
    {
        return R.id.action_global_weatherAQIFragment;
    }

    public String getData()
    {
        return (String)this.arguments.get("data");
    }

    @Override
    public final boolean equals(Object object) {
        if ( this == object ) {
            return true;
        } else {
            if ( object != null ) {
                Class objectClass = object.getClass();
                if ( ActionGlobalWeatherAQIFragment.class == objectClass ) {
                    app.launch.ActionGlobalWeatherAQIFragment that = (app.launch.ActionGlobalWeatherAQIFragment)object;
                    // A key stored with null and a missing key differ here, although getArguments
                    // turns both into a null "data" value.
                    if ( this.arguments.containsKey("data") != that.arguments.containsKey("data") ) {
                        return false;
                    }

                    if ( this.getData() != null ) {
                        if ( !this.getData().equals(that.getData()) ) {
                            return false;
                        }
                    } else if ( that.getData() != null ) {
                        return false;
                    }

                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int dataHash;
        if ( this.getData() != null ) {
            dataHash = this.getData().hashCode();
        } else {
            dataHash = 0;
        }

        // Depends only on the data hash, which is zero for null, and on the action id, so equal
        // actions hash alike.
        return MathUtils.combineHash(dataHash, 31, 31, R.id.action_global_weatherAQIFragment);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionGlobalWeatherAQIFragment(actionId=");
        sb.append(R.id.action_global_weatherAQIFragment);
        sb.append("){");
        sb.append("data=");
        // A missing entry prints as data=null.
        sb.append(this.getData());
        sb.append("}");
        return sb.toString();
    }
}
