/*
 * Converts between JSON objects and WeatherAlertCollection values using Moshi's streaming
 * JsonReader and JsonWriter. Reading walks the object once: each known key is matched by position
 * against the options table and decoded through a per-type delegate adapter, and unknown keys are
 * skipped. A bitmask records which optional properties appeared. After the object ends, required
 * properties are checked, and the instance is built either directly or through the Kotlin
 * default-arguments constructor, which is found by reflection and cached. Writing emits all four
 * properties in a fixed order.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherAlertCollectionJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherAlertCollection>() {
    /**
     * The index of each name in this table is the value selectName returns, so the when branches
     * in fromJson must follow this order; a name not in the table yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "metadata", "alerts",
            "detailsUrl")

    /**
     * Shared by name and detailsUrl; its nullable type lets a JSON null decode to a Kotlin null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val metadataAdapter: JsonAdapter<Metadata> = moshi.adapter(Metadata::class.java,
            emptySet(), "metadata")

    private val alertsAdapter: JsonAdapter<List<WeatherAlertSummary>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WeatherAlertSummary::class.java), emptySet(), "alerts")

    /**
     * Filled on the first read that lacks an optional key, then reused. If two threads race, both
     * look the constructor up and either result is stored, since each is equivalent.
     */
    @Volatile
    private var constructorRef: Constructor<WeatherAlertCollection>? = null

    override fun fromJson(reader: JsonReader): WeatherAlertCollection {
        // Each cleared bit marks an optional property that was present in the JSON.
        var mask0 = -1
        var name: String? = null
        var metadata: Metadata? = null
        var alerts: List<WeatherAlertSummary>? = null
        var detailsUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // Bit 0 matches constructor parameter 0 (name), so clearing it tells the
                    // default constructor not to apply name's default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    // A required property given as an explicit JSON null fails here; a key that is
                    // absent is caught only after endObject, through missingProperty.
                    if (metadata == null) {
                        throw Util.unexpectedNull("metadata", "metadata", reader)
                    }
                }
                2 -> {
                    alerts = alertsAdapter.fromJson(reader)
                    if (alerts == null) {
                        throw Util.unexpectedNull("alerts", "alerts", reader)
                    }
                }
                3 -> {
                    detailsUrl = stringAdapter.fromJson(reader)
                    // detailsUrl is parameter 3, hence bit 0x8. A repeated key simply overwrites
                    // the earlier value, and the bit is already clear.
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: JSON with name but no detailsUrl leaves mask0 as 0xFFFFFFFE. That differs from
        // ~0x9 (0xFFFFFFF6), so the else branch runs and bit 3, still set, makes detailsUrl take
        // its default.
        if (mask0 == (0x1 or 0x8).inv()) {
            // Every optional property was read, so no default values are needed.
            return WeatherAlertCollection(
                    name = name,
                    metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
                    alerts = alerts ?: throw Util.missingProperty("alerts", "alerts", reader),
                    detailsUrl = detailsUrl
            )
        } else {
            // Use the synthetic default-arguments constructor so missing properties get their defaults.
            val localConstructor: Constructor<WeatherAlertCollection> = this.constructorRef
                    ?: WeatherAlertCollection::class.java.getDeclaredConstructor(String::class.java,
                            Metadata::class.java, List::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The parameter after the four properties is the mask, where a set bit means "use the
            // default". The final marker argument is passed as null.
            return localConstructor.newInstance(
                    name,
                    metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
                    alerts ?: throw Util.missingProperty("alerts", "alerts", reader),
                    detailsUrl,
                    mask0,
                    null
            )
        }
    }

    /**
     * Every property's name is written even when its value is null. Whether a null pair actually
     * appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: WeatherAlertCollection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("alerts")
        alertsAdapter.toJson(writer, value_.alerts)
        writer.name("detailsUrl")
        stringAdapter.toJson(writer, value_.detailsUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WeatherAlertCollection)"
}
