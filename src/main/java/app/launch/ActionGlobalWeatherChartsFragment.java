/*
 * Navigation action to the charts destination whose only argument is an optional "data" string in
 * the arguments map. The Bundle from getArguments always contains "data", as null when it was
 * never put. Equality, hashing and the text form depend on that one entry and the fixed action id.
 */
package app.launch;

import android.os.Bundle;

import com.torraria.forecast.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;
import vb.MathUtils;

public final class ActionGlobalWeatherChartsFragment implements NavDirections {

    /**
     * Callers fill this public map directly; a non-String value under "data" makes getData and
     * getArguments throw ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public Bundle getArguments() {

        Bundle bundle = new Bundle();
        // Writing null for a missing key means the destination finds the key in every case.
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
        return R.id.action_global_weatherChartsFragment;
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
                if ( ActionGlobalWeatherChartsFragment.class == objectClass ) {
                    app.launch.ActionGlobalWeatherChartsFragment that = (app.launch.ActionGlobalWeatherChartsFragment)object;
                    // Presence is compared first, so a stored null and an absent key are unequal
                    // even though getData returns null for both.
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

        // Uses only the data hash, zero when null, and the action id, so equal instances get equal
        // hashes.
        return MathUtils.combineHash(dataHash, 31, 31, R.id.action_global_weatherChartsFragment);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionGlobalWeatherChartsFragment(actionId=");
        sb.append(R.id.action_global_weatherChartsFragment);
        sb.append("){");
        sb.append("data=");
        sb.append(this.getData());
        sb.append("}");
        return sb.toString();
    }
}
