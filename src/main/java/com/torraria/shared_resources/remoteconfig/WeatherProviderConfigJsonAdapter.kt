/*
 * Reads and writes WeatherProviderConfig for Moshi. fromJson walks the object once, matching names
 * against options by index, reading strings through stringAdapter and the flag through
 * booleanAdapter, and clearing one bit of mask per field seen. When all three fields appeared it
 * calls the primary constructor; otherwise it looks up and caches the Kotlin defaults constructor
 * and passes mask so that missing fields take their declared defaults. toJson always writes all
 * three names.
 */
package com.torraria.shared_resources.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options

class WeatherProviderConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<WeatherProviderConfig>() {

    /**
     * Index order here must match the when branches in fromJson: 0 locSource, 1 newWeatherSource,
     * 2 enabled.
     */
    val options: Options = Options.of("locSource", "newWeatherSource", "enabled")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "locSource"
    )

    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaPrimitiveType!!, emptySet(), "isEnabled"
    )

    /**
     * Cached after the first lookup so reflection runs once per adapter.
     */
    @Volatile
    var constructor: Constructor<WeatherProviderConfig>? = null

    override fun fromJson(reader: JsonReader): WeatherProviderConfig? {
        reader.beginObject()

        var locSource: String? = null
        var weatherSource: String? = null
        var enabled: Boolean? = false

        // Bits 0, 1 and 2 stand for the three fields and are cleared as each is read; a bit still
        // set tells the defaults constructor to use that field's default.
        var mask = -1

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    locSource = stringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }

                1 -> {
                    weatherSource = stringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }

                2 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        // An explicit JSON null for enabled is an error, since the property is a
                        // non-null Boolean.
                        throw Util.unexpectedNull("isEnabled", "enabled", reader)
                    }
                    mask = mask and (4.inv())
                }
            }
        }

        reader.endObject()
        // -1 with bits 0 to 2 cleared is -8. If only enabled was present, mask is -1 and ~4 = -5,
        // and the reflective path runs.
        return if (mask == -8) {
            // All parameters present, only constructor is called.
            WeatherProviderConfig(locSource, weatherSource, enabled!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<WeatherProviderConfig> =
                this.constructor ?: WeatherProviderConfig::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        this.constructor = it
                    }

            localConstructor.newInstance(locSource, weatherSource, enabled, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WeatherProviderConfig?) {
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("locSource")
        stringAdapter.toJson(writer, value.locSource)
        writer.name("newWeatherSource")
        stringAdapter.toJson(writer, value.newWeatherSource)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.isEnabled)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(WeatherProviderConfig)"
}
