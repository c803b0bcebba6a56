package com.torraria.geocode

import android.location.Geocoder
import app.locale.Locales

/** The platform geocoder, answering in the app's language. */
object GeocoderFactory {
    @JvmStatic
    fun getGeocoder(): Geocoder = Geocoder(prefs.AppPreferences.environment().context, Locales.current())
}
