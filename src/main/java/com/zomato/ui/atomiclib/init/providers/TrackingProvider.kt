package com.zomato.ui.atomiclib.init.providers

import org.json.JSONObject

/**
 * Base of the tracking providers, with helpers to build an event's map from its payloads.
 */
interface TrackingProvider {
    companion object {
        /** Puts every key of payload, a JSON object, into map; null, blank or bad JSON adds nothing. */
        @JvmStatic
        fun addPayloadToMap(payload: String?, map: HashMap<String, Any>) {
            if (payload.isNullOrBlank()) return
            try {
                val json = JSONObject(payload)
                json.keys().forEach { key -> json.opt(key)?.takeIf { it != JSONObject.NULL }?.let { map[key] = it } }
            } catch (e: Exception) {
                // A payload that is not a JSON object carries no attributes.
            }
        }

        /** Puts the caller's non-null attributes into map, over any of the same key. */
        @JvmStatic
        fun addCustomAttributes(map: HashMap<String, Any>, customAttributes: Map<String, Any?>?) {
            customAttributes?.forEach { (key, value) -> value?.let { map[key] = it } }
        }
    }
}
