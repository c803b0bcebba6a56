package app.session

import android.content.res.Resources
import app.locale.Locales
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.AppPreferences
import java.util.Locale

/** D5: the settings store's unit defaults and the language setting's parsing (P11). */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun unitsFollowTheCelsiusSwitchUntilOneIsChosen() {
        val settings = AppPreferences.settings()
        assertEquals("F;MPH;INCHES;INMERCURY;MILES", settings.unitSetting)
        settings.preferences.edit().putBoolean(LocationFetcher.KEY_USECELSIUS, true).commit()
        assertEquals("C;KMPH;MILLIMETERS;MILLIBAR;KILOMETERS", settings.unitSetting)
        settings.preferences.edit().putString(LocationFetcher.KEY_PRESSUREUNIT, "INMERCURY").commit()
        assertEquals("INMERCURY", settings.pressureUnit)
    }

    @Test
    fun languageTagsAndTheSystemDefault() {
        assertEquals(Locale.forLanguageTag("pt-BR"), Locales.parseLocale("pt_BR"))
        assertEquals(Resources.getSystem().configuration.locales.get(0), Locales.parseLocale(" "))
    }
}
