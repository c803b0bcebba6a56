package com.torraria.shared_resources.weatherdata.auth

/**
 * A weather provider's credential, stored as JSON. toString() gives the text the provider's
 * requests send.
 */
abstract class ProviderKey {
    abstract override fun toString(): String
}
