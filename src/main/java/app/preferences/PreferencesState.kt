/*
 * Defines a read-only preference view and a map-backed implementation that allows writes only
 * while its frozen flag is false. set, remove and clear each check the flag first and throw
 * IllegalStateException once it is set.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A read-only set of stored preferences, by key (the app's counterpart of DataStore's
 * Preferences).
 */
abstract class PreferencesState {
    abstract fun asMap(): Map<Preferences.Key<*>, Any>

    abstract operator fun <T> contains(key: Preferences.Key<T>): Boolean

    abstract operator fun <T> get(key: Preferences.Key<T>): T?
}

/**
 * Preferences that can be changed until they are frozen (the app's counterpart of DataStore's
 * MutablePreferences). A change after freezing fails.
 */
class AirQuality2(
    val preferencesMap: MutableMap<Preferences.Key<*>, Any> = LinkedHashMap(),
    startFrozen: Boolean = true
) : PreferencesState() {
    /**
     * Defaults to frozen, so an instance built without startFrozen = false rejects every change.
     */
    val frozen = AtomicBoolean(startFrozen)

    private fun checkNotFrozen() {
        check(!frozen.get()) { "These preferences are frozen and can no longer be changed." }
    }

    /**
     * Returns a copied snapshot wrapped read-only, so later changes to this object do not show in
     * it.
     */
    override fun asMap(): Map<Preferences.Key<*>, Any> = java.util.Collections.unmodifiableMap(LinkedHashMap(preferencesMap))

    override fun <T> contains(key: Preferences.Key<T>): Boolean = preferencesMap.containsKey(key)

    /**
     * The cast is unchecked: a value stored under a mismatched key type fails only where the
     * caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Preferences.Key<T>): T? = preferencesMap[key] as T?

    operator fun <T> set(key: Preferences.Key<T>, value: T?) {
        checkNotFrozen()
        // Setting null removes the key instead of storing null.
        if (value == null) {
            preferencesMap.remove(key)
        } else {
            preferencesMap[key] = value as Any
        }
    }

    fun <T> remove(key: Preferences.Key<T>): T? {
        checkNotFrozen()
        @Suppress("UNCHECKED_CAST")
        return preferencesMap.remove(key) as T?
    }

    fun clear() {
        checkNotFrozen()
        preferencesMap.clear()
    }

    /**
     * Equality and hash use only the map, so frozen and unfrozen instances with the same entries
     * are equal.
     */
    override fun equals(other: Any?): Boolean = other is AirQuality2 && other.preferencesMap == preferencesMap

    override fun hashCode(): Int = preferencesMap.hashCode()

    override fun toString(): String = preferencesMap.entries.joinToString(", ", "{", "}") { "${it.key.name} = ${it.value}" }
}
