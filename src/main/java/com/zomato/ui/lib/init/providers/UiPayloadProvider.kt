package com.zomato.ui.lib.init.providers

import org.json.JSONObject

/**
 * Base of the trackers that build an event's attributes from the JSON payloads that tracking data
 * carries, with the app's own params laid over them.
 */
interface UiPayloadProvider {
    companion object {
        /**
         * Puts every key of payload, a JSON object, into map, over any value of the same key. A
         * blank payload or one that is not a JSON object adds nothing.
         */
        @JvmStatic
        fun addPayload(payload: String, map: MutableMap<String, in Any>) {
            if (payload.isBlank()) return
            try {
                val json = JSONObject(payload)
                json.keys().forEach { key -> json.opt(key)?.takeIf { it != JSONObject.NULL }?.let { map[key] = it } }
            } catch (e: Exception) {
                // A payload that is not a JSON object carries no attributes.
            }
        }

        /**
         * addPayload for a payload that may be missing: null adds nothing.
         */
        @JvmStatic
        fun addOptionalPayload(payload: String?, map: MutableMap<String, in Any>) {
            payload?.let { addPayload(it, map) }
        }

        /**
         * Puts the non-null params into map, over any payload value of the same key.
         */
        @JvmStatic
        fun mergeParams(map: MutableMap<String, in Any>, params: Map<String, Any?>?) {
            params?.forEach { (key, value) -> value?.let { map[key] = it } }
        }
    }
}
