package com.zomato.ui.atomiclib.uitracking

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type

/**
 * One tracking entry: the table it goes to, the payload common to all its events and the payload
 * of each event, keyed by trigger ("tap", "impression", ...).
 */
class TrackingData @JvmOverloads constructor(
    @SerializedName("table_name") @Expose val tableName: String? = null,
    @SerializedName("payload") @Expose var commonPayload: String? = null,
    @SerializedName("event_names") @Expose val eventNames: EventNames? = null,
) : Serializable {

    /**
     * The event payloads by trigger. JSON gives any number of triggers, so they are kept as a map;
     * the tap and impression payloads given in code go under "tap" and "impression".
     */
    @JsonAdapter(EventNames.EventNamesDeserializer::class)
    class EventNames @JvmOverloads constructor(
        tapPayload: String? = null,
        impressionPayload: String? = null,
        extraData: Map<String, String?>? = null,
    ) : Serializable {
        val payloads: HashMap<String, String?> = HashMap()

        init {
            tapPayload?.let { payloads[TAP] = it }
            impressionPayload?.let { payloads[IMPRESSION] = it }
            extraData?.let { payloads.putAll(it) }
        }

        val tapPayload: String?
            get() = payloads[TAP]

        var impressionPayload: String?
            get() = payloads[IMPRESSION]
            set(value) {
                payloads[IMPRESSION] = value
            }

        val servePayload: String?
            get() = payloads[SERVE]

        fun getPayload(key: String): String? = payloads[key]

        /** Each key of the JSON object is a trigger; a non-string value is kept as its JSON text. */
        class EventNamesDeserializer : JsonDeserializer<EventNames> {
            override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EventNames? {
                val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
                val map = HashMap<String, String?>()
                for ((key, value) in obj.entrySet()) {
                    map[key] = when {
                        value == null || value.isJsonNull -> null
                        value.isJsonPrimitive -> value.asString
                        else -> value.toString()
                    }
                }
                return EventNames(extraData = map)
            }
        }

        companion object {
            const val TAP = "tap"
            const val IMPRESSION = "impression"
            const val SERVE = "serve"
        }
    }
}
