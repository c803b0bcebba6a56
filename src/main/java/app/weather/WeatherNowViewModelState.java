/*
 * Immutable view-model state for the Now screen: nullable weather, errors, location, display flags
 * and a scroll position. copy$default derives a new state from a bitmask, and toUiState maps it to
 * the HasWeather or NoWeather snapshot, dropping the scroll position. Equality and hashing are by
 * value over all nine fields.
 */
package app.weather;

import java.util.ArrayList;
import java.util.List;

import com.torraria.shared_resources.weatherdata.model.WeatherData;

import app.weather.ui.WeatherUiModel;

import app.text2.Checks;

import location.Location2;

public final class WeatherNowViewModelState {
    public final List errorMessages;
    public final boolean isGpsLocation;
    public final boolean isImageLoading;
    public final boolean isLoading;
    public final Location2 locationData;
    public final boolean noLocationAvailable;
    public final boolean showDisconnectedView;
    /**
     * Included in equality and hashing but passed to neither HasWeather nor NoWeather.
     */
    public final int scrollViewPosition;

    public final WeatherUiModel weather;

    public WeatherNowViewModelState(WeatherUiModel weatherUiModel, boolean isLoading, List errorMessages, boolean isGpsLocation, Location2 location2, boolean noLocationAvailable, boolean showDisconnectedView, int scrollViewPosition, boolean isImageLoading) {
        Checks.checkNotNullParameter(errorMessages, "errorMessages");
        this.weather = weatherUiModel;
        this.isLoading = isLoading;
        this.errorMessages = errorMessages;
        this.isGpsLocation = isGpsLocation;
        this.locationData = location2;
        this.noLocationAvailable = noLocationAvailable;
        this.showDisconnectedView = showDisconnectedView;
        this.scrollViewPosition = scrollViewPosition;
        this.isImageLoading = isImageLoading;
    }

    /**
     * Each set mask bit takes the source's value over the argument: 1 weather, 2 loading, 4
     * errors, 8 GPS flag, 16 location, 32 no-location, 64 disconnected view, 128 scroll position,
     * 256 image loading. Bits 64 and 128 have no argument, so leaving them clear resets
     * showDisconnectedView to false and scrollViewPosition to 0. For example, mask 509 (every bit
     * but 2) with isLoading true changes only the loading flag.
     */
    public static WeatherNowViewModelState copy$default(WeatherNowViewModelState weatherNowViewModelState, WeatherUiModel weatherUiModel, boolean isLoading, ArrayList list, boolean isGpsLocation, Location2 location2, boolean noLocationAvailable, boolean isImageLoading, int mask) {
        WeatherUiModel weatherUiModel2 = (mask & 1) != 0 ? weatherNowViewModelState.weather : weatherUiModel;
        boolean newIsLoading = (mask & 2) != 0 ? weatherNowViewModelState.isLoading : isLoading;
        List list2 = (mask & 4) != 0 ? weatherNowViewModelState.errorMessages : list;
        boolean newIsGpsLocation = (mask & 8) != 0 ? weatherNowViewModelState.isGpsLocation : isGpsLocation;
        Location2 location22 = (mask & 16) != 0 ? weatherNowViewModelState.locationData : location2;
        boolean newNoLocationAvailable = (mask & 32) != 0 ? weatherNowViewModelState.noLocationAvailable : noLocationAvailable;
        boolean newShowDisconnectedView = (mask & 64) != 0 ? weatherNowViewModelState.showDisconnectedView : false;
        int newScrollViewPosition = (mask & 128) != 0 ? weatherNowViewModelState.scrollViewPosition : 0;
        boolean newIsImageLoading = (mask & 256) != 0 ? weatherNowViewModelState.isImageLoading : isImageLoading;
        // getClass on a null source throws NullPointerException; the list is checked next because
        // the argument may be null when bit 4 is clear.
        weatherNowViewModelState.getClass();
        Checks.checkNotNullParameter(list2, "errorMessages");
        return new WeatherNowViewModelState(weatherUiModel2, newIsLoading, list2, newIsGpsLocation, location22, newNoLocationAvailable, newShowDisconnectedView, newScrollViewPosition, newIsImageLoading);
    }

    /**
     * Chooses HasWeather only when weather, its source and source.hasData() all hold; a model with
     * a null or empty source yields NoWeather, which discards the model. Both carry the other
     * fields except scrollViewPosition.
     */
    public final WeatherNowState toUiState() {
        boolean hasWeather = false;
        WeatherUiModel weatherUiModel = this.weather;
        if (weatherUiModel != null) {
            WeatherData weatherData = weatherUiModel.source;
            if (weatherData != null && weatherData.hasData()) {
                hasWeather = true;
            }
        }
        return hasWeather ? new HasWeather(this.weather, this.isLoading, this.errorMessages, this.isGpsLocation, this.locationData, this.noLocationAvailable, this.showDisconnectedView, this.isImageLoading) : new NoWeather(this.isLoading, this.errorMessages, this.isGpsLocation, this.locationData, this.noLocationAvailable, this.showDisconnectedView, this.isImageLoading);
    }

    /**
     * Unlike the UI snapshots, scrollViewPosition takes part here, so a change of scroll position
     * alone makes two states unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeatherNowViewModelState)) {
            return false;
        }
        WeatherNowViewModelState weatherNowViewModelState = (WeatherNowViewModelState) obj;
        return Checks.areEqual(this.weather, weatherNowViewModelState.weather) && this.isLoading == weatherNowViewModelState.isLoading && Checks.areEqual(this.errorMessages, weatherNowViewModelState.errorMessages) && this.isGpsLocation == weatherNowViewModelState.isGpsLocation && Checks.areEqual(this.locationData, weatherNowViewModelState.locationData) && this.noLocationAvailable == weatherNowViewModelState.noLocationAvailable && this.showDisconnectedView == weatherNowViewModelState.showDisconnectedView && this.scrollViewPosition == weatherNowViewModelState.scrollViewPosition && this.isImageLoading == weatherNowViewModelState.isImageLoading;
    }

    @Override
    public final int hashCode() {
        WeatherUiModel weatherUiModel = this.weather;
        int hash = (((weatherUiModel == null ? 0 : weatherUiModel.hashCode()) * 31) + (this.isLoading ? 1231 : 1237)) * 31;
        int hash2 = (((this.errorMessages.hashCode() + hash) * 31) + (this.isGpsLocation ? 1231 : 1237)) * 31;
        Location2 location2 = this.locationData;
        int hash3 = (((hash2 + (location2 != null ? location2.hashCode() : 0)) * 31) + (this.noLocationAvailable ? 1231 : 1237)) * 31;
        // The scroll position is added as a raw int, so two states that differ only in position 0
        // and 1 end up 31 apart in the final hash.
        return ((((hash3 + (this.showDisconnectedView ? 1231 : 1237)) * 31) + this.scrollViewPosition) * 31) + (!this.isImageLoading ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        return "WeatherNowViewModelState(weather=" + this.weather + ", isLoading=" + this.isLoading + ", errorMessages=" + this.errorMessages + ", isGPSLocation=" + this.isGpsLocation + ", locationData=" + this.locationData + ", noLocationAvailable=" + this.noLocationAvailable + ", showDisconnectedView=" + this.showDisconnectedView + ", scrollViewPosition=" + this.scrollViewPosition + ", isImageLoading=" + this.isImageLoading + ")";
    }
}
