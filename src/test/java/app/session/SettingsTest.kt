/*
 * Checks the settings store's unit values, the parsing of language settings, and the location
 * card's unit conversions under Robolectric. Units are read through AppPreferences.settings() and
 * changed by committing LocationFetcher keys straight to its SharedPreferences. The card test
 * binds the same WeatherData twice, once before and once after such a change.
 */
package app.session

import android.content.res.Resources
import app.locale.Locales
import app.weather.view.LocationPanelUiModel
import com.torraria.shared_resources.weatherdata.model.ConditionData
import com.torraria.shared_resources.weatherdata.model.LocationData
import com.torraria.shared_resources.weatherdata.model.WeatherData
import location.Location2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.AppPreferences
import java.util.Locale

/** D5: the settings store's unit defaults, the units reaching the texts shown, and the language setting's parsing (P11). */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun unitsFollowTheCelsiusSwitchUntilOneIsChosen() {
        val settings = AppPreferences.settings()
        // With no unit keys stored, the combined setting is the Fahrenheit set; committing
        // KEY_USECELSIUS true switches all five parts at once.
        assertEquals("F;MPH;INCHES;INMERCURY;MILES", settings.unitSetting)
        settings.preferences.edit().putBoolean(LocationFetcher.KEY_USECELSIUS, true).commit()
        assertEquals("C;KMPH;MILLIMETERS;MILLIBAR;KILOMETERS", settings.unitSetting)
        // A pressure unit stored on its own key wins over the Celsius switch.
        settings.preferences.edit().putString(LocationFetcher.KEY_PRESSUREUNIT, "INMERCURY").commit()
        assertEquals("INMERCURY", settings.pressureUnit)
    }

    @Test
    fun languageTagsAndTheSystemDefault() {
        // An underscore form is accepted: "pt_BR" gives the same Locale as the tag pt-BR.
        assertEquals(Locale.forLanguageTag("pt-BR"), Locales.parseLocale("pt_BR"))
        // A blank setting falls back to the system's first locale.
        assertEquals(Resources.getSystem().configuration.locales.get(0), Locales.parseLocale(" "))
    }

    @Test
    fun locationCardConvertsToTheChosenUnits() {
        val weather = WeatherData().apply {
            source = "weatherapi"; location = LocationData().apply { name = "Oslo" }
            condition = ConditionData().apply { tempC = 21.5f; tempF = 70.7f; windKph = 36f; windMph = 22.4f; windDegrees = 90 }
        }
        val card = LocationPanelUiModel()
        card.bind(Location2(), weather)
        // In Fahrenheit, 70.7 rounds to 71 and 22.4 mph to 22. Wind degrees 90 become an angle of
        // 270, which is 90 + 180.
        assertEquals(listOf("71°F", "22 mph", 270), listOf(card.temperatureText, card.windText, card.windAngle))
        AppPreferences.settings().preferences.edit().putBoolean(LocationFetcher.KEY_USECELSIUS, true)
            .putString(LocationFetcher.KEY_SPEEDUNIT, "MSEC").commit()
        card.bind(Location2(), weather)
        // After the change, 21.5 °C shows as 22, and 36 km/h is 10 m/s (36 / 3.6).
        assertEquals(listOf("22°C", "10 m/s"), listOf(card.temperatureText, card.windText))
    }
}
