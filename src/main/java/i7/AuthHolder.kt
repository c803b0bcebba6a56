package i7

import com.torraria.weather_api.here.auth.HereAuth

/** The app's one HERE token holder. */
object AuthHolder {
    @JvmField
    val auth: Lazy<HereAuth> = lazy { HereAuth() }
}
