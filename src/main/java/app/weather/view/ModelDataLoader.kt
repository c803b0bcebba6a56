/*
 * Fills a model's alerts from its weather only while alerts is null; with no weather, alerts stays
 * null.
 */
package app.weather.view

import util.AddressMapper

class ModelDataLoader(private val target: LocationPanelUiModel) {

     suspend fun load() {
        if (target.alerts == null) {
            val weather = target.weather
            target.alerts = if (weather != null) AddressMapper.loadWeatherImage(weather) else null
        }
    }

}
