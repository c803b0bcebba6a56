/*
 * Immutable snapshot of the Now screen for when weather data is present, read through the
 * WeatherNowState getters. Construction hands the weather model and the error list to the null
 * checks, while the location may be null. Equality, hashing and the text form cover all eight
 * fields, including showDisconnectedView, which has no interface getter.
 */
package app.weather;

import java.util.List;

import app.weather.ui.WeatherUiModel;

import app.text2.Checks;

import location.Location2;

public final class HasWeather implements WeatherNowState {

    /**
     * Messages to show; passed through the constructor's null check and compared with the list's
     * own equals.
     */
    public final List errorMessages;

    public final Location2 locationData;
    public final boolean isGpsLocation;
    public final boolean isImageLoading;
    public final boolean isLoading;
    public final boolean noLocationAvailable;
    /**
     * Read only through this field and through equals, hashCode and toString; WeatherNowState has
     * no getter for it.
     */
    public final boolean showDisconnectedView;

    public final WeatherUiModel weather;

    /**
     * Argument order differs from field order; weather and errorMessages go to
     * Checks.checkNotNullParameter before any field is set, and the location and all flags are
     * stored as given.
     */
    public HasWeather(WeatherUiModel weatherUiModel, boolean isLoading, List list, boolean isGpsLocation, Location2 location2, boolean noLocationAvailable, boolean showDisconnectedView, boolean isImageLoading) {
        Checks.checkNotNullParameter(weatherUiModel, "weather");
        Checks.checkNotNullParameter(list, "errorMessages");
        this.weather = weatherUiModel;
        this.isLoading = isLoading;
        this.errorMessages = list;
        this.isGpsLocation = isGpsLocation;
        this.locationData = location2;
        this.noLocationAvailable = noLocationAvailable;
        this.showDisconnectedView = showDisconnectedView;
        this.isImageLoading = isImageLoading;
    }

    @Override // app.weather.WeatherNowState
    public final Location2 getLocationData() {
        return this.locationData;
    }

    @Override // app.weather.WeatherNowState
    public final WeatherUiModel getWeather() {
        return this.weather;
    }

    @Override // app.weather.WeatherNowState
    public final boolean isGpsLocation() {
        return this.isGpsLocation;
    }

    @Override // app.weather.WeatherNowState
    public final boolean isImageLoading() {
        return this.isImageLoading;
    }

    @Override // app.weather.WeatherNowState
    public final boolean isLoading() {
        return this.isLoading;
    }

    @Override // app.weather.WeatherNowState
    public final boolean isNoLocationAvailable() {
        return this.noLocationAvailable;
    }

    /**
     * Equal only to another HasWeather whose fields all match; a NoWeather holding the same values
     * is never equal, because the instanceof check fails first.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HasWeather)) {
            return false;
        }
        HasWeather hasWeather = (HasWeather) obj;
        return Checks.areEqual(this.weather, hasWeather.weather) && this.isLoading == hasWeather.isLoading && Checks.areEqual(this.errorMessages, hasWeather.errorMessages) && this.isGpsLocation == hasWeather.isGpsLocation && Checks.areEqual(this.locationData, hasWeather.locationData) && this.noLocationAvailable == hasWeather.noLocationAvailable && this.showDisconnectedView == hasWeather.showDisconnectedView && this.isImageLoading == hasWeather.isImageLoading;
    }

    /**
     * Each step multiplies by 31 and adds the next field: 1231 for a true flag, 1237 for false,
     * and 0 for a null location. For example, a weather hash of 5 with isLoading true gives
     * (5*31+1231)*31 = 42966 before the error list is added.
     */
    @Override
    public final int hashCode() {
        int hash = ((this.weather.hashCode() * 31) + (this.isLoading ? 1231 : 1237)) * 31;
        int hash2 = (((this.errorMessages.hashCode() + hash) * 31) + (this.isGpsLocation ? 1231 : 1237)) * 31;
        Location2 location2 = this.locationData;
        return ((((((hash2 + (location2 == null ? 0 : location2.hashCode())) * 31) + (this.noLocationAvailable ? 1231 : 1237)) * 31) + (this.showDisconnectedView ? 1231 : 1237)) * 31) + (!this.isImageLoading ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        // Labels the GPS flag isGPSLocation, not the field's spelling.
        return "HasWeather(weather=" + this.weather + ", isLoading=" + this.isLoading + ", errorMessages=" + this.errorMessages + ", isGPSLocation=" + this.isGpsLocation + ", locationData=" + this.locationData + ", noLocationAvailable=" + this.noLocationAvailable + ", showDisconnectedView=" + this.showDisconnectedView + ", isImageLoading=" + this.isImageLoading + ")";
    }
}
