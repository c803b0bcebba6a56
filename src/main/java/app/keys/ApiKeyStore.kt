package app.keys

import app.analytics.JsonConverter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torraria.shared_resources.remoteconfig.WeatherProviderConfig

/**
 * Remote provider configuration (Firebase Remote Config): per weather provider id a
 * WeatherProviderConfig JSON ({"locSource", "newWeatherSource", "enabled"}), whose locSource names
 * the location provider that goes with the weather provider, and Weather Unlocked's app key.
 */
class ApiKeyStore(private val remoteConfig: () -> FirebaseRemoteConfig?) {

    /** The raw remote value for a key, "" when there is none. */
    fun getString(key: String): String = runCatching { remoteConfig()?.getString(key) }.getOrNull() ?: ""

    /** The provider's remote configuration, null when there is none or it does not parse. */
    fun getConfig(providerId: String): WeatherProviderConfig? =
        JsonConverter.fromJsonString<WeatherProviderConfig>(getString(providerId), WeatherProviderConfig::class.java)

    /** The location provider id configured for a weather provider, or null. */
    fun get(providerId: String): String? = getConfig(providerId)?.locSource

    fun getKey(providerId: String): String? = get(providerId)

    /** Weather Unlocked's app key, "app_code:app_id" (ProviderAppKey), from the entry "wunlocked"; "" when there is none. */
    fun getWUnlockedAppID(): String = getString("wunlocked")
}

/** The app's one [ApiKeyStore]. */
object ApiKeyStoreHolder {

    private val store = ApiKeyStore { runCatching { FirebaseRemoteConfig.getInstance() }.getOrNull() }

    @JvmStatic
    fun get(): ApiKeyStore = store

    @JvmStatic
    fun getInstance(): ApiKeyStore = store
}
