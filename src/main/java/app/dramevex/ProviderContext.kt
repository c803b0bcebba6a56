package app.dramevex

import android.content.Context
import app.weather2.BaseWeatherProvider

/** The app context, as DramevexProvider reads it for its texts. */
internal val BaseWeatherProvider.appContext: Context
    get() = BaseWeatherProvider.getAppContext()
