/*
 * Immutable snapshot of the Now screen for when there is no usable weather data, read through
 * WeatherNowState. The constructor takes no weather model and always stores null, so getWeather
 * returns null for every instance. Equality, hashing and the text form still include that null
 * weather alongside the seven other fields.
 */
package app.weather;

import java.util.List;

import app.weather.ui.WeatherUiModel;

import app.text2.Checks;

import location.Location2;

public final class NoWeather implements WeatherNowState {

    /**
     * Passed through the constructor's null check.
     */
    public final List errorMessages;

    public final Location2 locationData;
    public final boolean isGpsLocation;
    public final boolean isImageLoading;
    public final boolean isLoading;
    public final boolean noLocationAvailable;
    /**
     * No WeatherNowState getter reads this flag; it appears only in equals, hashCode and toString.
     */
    public final boolean showDisconnectedView;

    public final WeatherUiModel weather;

    /**
     * Only errorMessages is null-checked; the location may be null and every flag is stored
     * unchanged.
     */
    public NoWeather(boolean isLoading, List list, boolean isGpsLocation, Location2 location2, boolean noLocationAvailable, boolean showDisconnectedView, boolean isImageLoading) {
        Checks.checkNotNullParameter(list, "errorMessages");
        // Fixed to null: no constructor argument supplies a model.
        this.weather = null;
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

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A HasWeather with the same values is never equal, since only a NoWeather passes this
        // check.
        if (!(obj instanceof NoWeather)) {
            return false;
        }
        NoWeather noWeather = (NoWeather) obj;
        return Checks.areEqual(this.weather, noWeather.weather) && this.isLoading == noWeather.isLoading && Checks.areEqual(this.errorMessages, noWeather.errorMessages) && this.isGpsLocation == noWeather.isGpsLocation && Checks.areEqual(this.locationData, noWeather.locationData) && this.noLocationAvailable == noWeather.noLocationAvailable && this.showDisconnectedView == noWeather.showDisconnectedView && this.isImageLoading == noWeather.isImageLoading;
    }

    @Override
    public final int hashCode() {
        WeatherUiModel weatherUiModel = this.weather;
        // weather is always null, so the first term is 0*31 plus 1231 or 1237; a loading state
        // starts the hash at 1231*31 = 38161.
        int hash = (((weatherUiModel == null ? 0 : weatherUiModel.hashCode()) * 31) + (this.isLoading ? 1231 : 1237)) * 31;
        int hash2 = (((this.errorMessages.hashCode() + hash) * 31) + (this.isGpsLocation ? 1231 : 1237)) * 31;
        Location2 location2 = this.locationData;
        return ((((((hash2 + (location2 != null ? location2.hashCode() : 0)) * 31) + (this.noLocationAvailable ? 1231 : 1237)) * 31) + (this.showDisconnectedView ? 1231 : 1237)) * 31) + (!this.isImageLoading ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        // Prints weather=null for every instance and spells the GPS flag isGPSLocation.
        return "NoWeather(weather=" + this.weather + ", isLoading=" + this.isLoading + ", errorMessages=" + this.errorMessages + ", isGPSLocation=" + this.isGpsLocation + ", locationData=" + this.locationData + ", noLocationAvailable=" + this.noLocationAvailable + ", showDisconnectedView=" + this.showDisconnectedView + ", isImageLoading=" + this.isImageLoading + ")";
    }
}
