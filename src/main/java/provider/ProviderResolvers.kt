package provider

import app.weather2.ProviderFactory
import location.LocationResult

/**
 * Picks the weather provider for the first location when none is chosen yet: the first provider
 * that needs no API key and covers the place (NWS inside its region, else MET Norway).
 */
class ProviderResolvers private constructor() {

    fun resolveProvider(location: LocationResult): String {
        for (id in KEYLESS_PROVIDERS) {
            val provider = ProviderFactory.createProvider(id)
            if (!provider.requiresApiKey() && provider.isLocationSupported(location)) return id
        }
        return KEYLESS_PROVIDERS.last()
    }

    companion object {
        private val KEYLESS_PROVIDERS = listOf("NWS", "Metno")

        private val shared by lazy { ProviderResolvers() }

        @JvmStatic
        fun getInstance(): ProviderResolvers = shared
    }
}
