package com.zomato.ui.lib.init.providers

import org.json.JSONObject

/**
 * Base of the trackers that send Jumbo events built from tracking payloads. An event payload
 * keeps the JSON value types; a table payload sends every value as text, as table columns hold.
 */
interface TrackingPayloadParser {
    companion object {
        /**
         * The keys of payload, a JSON object, with their values; null when the payload is blank or
         * not a JSON object.
         */
        @JvmStatic
        fun parsePayload(payload: String?): HashMap<String, Any>? {
            if (payload.isNullOrBlank()) return null
            return try {
                val json = JSONObject(payload)
                val map = HashMap<String, Any>()
                json.keys().forEach { key -> json.opt(key)?.takeIf { it != JSONObject.NULL }?.let { map[key] = it } }
                map
            } catch (e: Exception) {
                null
            }
        }

        /** Puts every entry of extra into map, over any of the same key. */
        @JvmStatic
        fun appendMap(map: HashMap<String, Any>, extra: Map<String, Any>?) {
            extra?.let { map.putAll(it) }
        }

        /** Puts the payload's keys into map with their JSON values. */
        @JvmStatic
        fun appendEventPayload(payload: String?, map: HashMap<String, Any>) {
            parsePayload(payload)?.let { map.putAll(it) }
        }

        /** Puts the payload's keys into map with their values as text. */
        @JvmStatic
        fun appendTablePayload(payload: String?, map: HashMap<String, Any>) {
            parsePayload(payload)?.forEach { (key, value) -> map[key] = value.toString() }
        }
    }
}
