/*
 * Navigation action to the weather list destination with three arguments in one map: a "data"
 * string, a WeatherListType and an int "position". getArguments turns the map into a Bundle and
 * fills each missing key with a default (null, FORECAST and 0), so the destination always finds
 * all three. equals, hashCode and toString check that a key is present before reading it, so they
 * never unbox a missing position.
 */
package app.launch;

import android.os.Bundle;
import android.os.Parcelable;

import com.torraria.forecast.R;
import com.torraria.forecast.main.WeatherListType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionGlobalWeatherListFragment2 implements NavDirections {

    /**
     * Keys are "data", "WeatherListType" and "position"; their values must be a String, a
     * WeatherListType and an Integer, or the casts throw.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public Bundle getArguments() {

        Bundle bundle = new Bundle();
        if ( this.arguments.containsKey("data") )
        {
            bundle.putString("data", (String)this.arguments.get("data"));
        }
        else
        {
            bundle.putString("data", (String)null);
        }

        if ( this.arguments.containsKey("WeatherListType") )
        {
            WeatherListType type = (WeatherListType)this.arguments.get("WeatherListType");
            // The class check gives the same answer on every call, so the WeatherListType type
            // alone fixes the branch; a null value always takes the Parcelable branch and stores
            // null.
            if ( Parcelable.class.isAssignableFrom(WeatherListType.class) || type == null )
            {
                bundle.putParcelable("WeatherListType", (Parcelable)Parcelable.class.cast(type));
            }
            else if ( Serializable.class.isAssignableFrom(WeatherListType.class) )
            {
                // If WeatherListType is an enum and not Parcelable it lands here, since every Java
                // enum is Serializable.
                bundle.putSerializable("WeatherListType", (Serializable)Serializable.class.cast(type));
            }
            else
            {
                throw new UnsupportedOperationException(WeatherListType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        else
        {
            // The default is stored with putSerializable directly, whichever branch a stored value
            // would take.
            bundle.putSerializable("WeatherListType", WeatherListType.FORECAST);
        }

        if ( this.arguments.containsKey("position") )
        {
            Integer position = (Integer)this.arguments.get("position");
            // A "position" key mapped to null throws NullPointerException here when it is unboxed.
            bundle.putInt("position", position.intValue());
        }
        else
        {
            bundle.putInt("position", 0);
        }
        return bundle;

    }

    @Override
    public final int getActionId()
    {
        return R.id.action_global_weatherListFragment2;
    }

    public String getData()
    {
        return (String)this.arguments.get("data");
    }

    /**
     * Requires "position" to be set: with no entry the unboxing throws NullPointerException.
     * equals, hashCode and toString read the entry only when it is present.
     */
    public int getPosition()
    {
        return ((Integer)this.arguments.get("position")).intValue();
    }

    public WeatherListType getWeatherListType()
    {
        return (WeatherListType)this.arguments.get("WeatherListType");
    }

    @Override
    public final boolean equals(Object object) {
        if ( this == object ) {
            return true;
        } else {
            if ( object != null ) {
                Class objectClass = object.getClass();
                if ( ActionGlobalWeatherListFragment2.class == objectClass ) {
                    app.launch.ActionGlobalWeatherListFragment2 that = (app.launch.ActionGlobalWeatherListFragment2)object;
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

                    if ( this.arguments.containsKey("WeatherListType") != that.arguments.containsKey("WeatherListType") ) {
                        return false;
                    }

                    if ( this.getWeatherListType() != null ) {
                        if ( !this.getWeatherListType().equals(that.getWeatherListType()) ) {
                            return false;
                        }
                    } else if ( that.getWeatherListType() != null ) {
                        return false;
                    }

                    if ( this.arguments.containsKey("position") != that.arguments.containsKey("position") ) {
                        return false;
                    }

                    // Positions are compared only when both sides have the key, since the check
                    // above already rejected a mismatch.
                    return !this.arguments.containsKey("position") || this.getPosition() == that.getPosition();
                }
            }

            return false;
        }
    }

    /**
     * Rejects null with IllegalArgumentException, so a type stored through this setter is never
     * null and never reaches the null case in getArguments.
     */
    public void setWeatherListType(WeatherListType weatherlistype) {
        if ( weatherlistype != null ) {
            this.arguments.put("WeatherListType", weatherlistype);
        } else {
            throw new IllegalArgumentException("Argument \"WeatherListType\" is marked as non-null but was passed a null value.");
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
        // Each step multiplies by 31 in int arithmetic and wraps on overflow. With all three
        // arguments absent: 31*31 = 961, 961*31 = 29791, 29791*31 = 923521, and the result is
        // 923521 plus the action id.
        int i2 = (dataHash + 31)*31;
        int typeHash;
        if ( this.getWeatherListType() != null ) {
              typeHash = this.getWeatherListType().hashCode();
        } else {
              typeHash = 0;
        }
        i2 = (i2 + typeHash)*31;
        return (i2 + (this.arguments.containsKey("position") ? this.getPosition() : 0))*31 + R.id.action_global_weatherListFragment2;
    }

    @Override
    public String toString() {
          StringBuilder sb =  new StringBuilder();
          sb.append("ActionGlobalWeatherListFragment2(actionId=");
          sb.append(R.id.action_global_weatherListFragment2);
          sb.append("){");
          sb.append("data=");
          sb.append(this.getData());
          sb.append(", ");
          sb.append("WeatherListType=");
          sb.append(this.getWeatherListType());
          sb.append(", ");
          sb.append("position=");
          // Reads the raw map entry instead of calling getPosition, so a missing position prints
          // "null" instead of throwing.
          sb.append(this.arguments.get("position"));
          sb.append("}");
          return sb.toString();
    }
}
