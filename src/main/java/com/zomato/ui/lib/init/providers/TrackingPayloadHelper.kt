package com.zomato.ui.lib.init.providers

/**
 * Base of the trackers that build Jumbo and CleverTap events from tracking payloads, with the
 * screen's base params added under underscored keys.
 */
interface TrackingPayloadHelper {
    companion object {
        /** Puts the payload's keys into a Jumbo event's map with their JSON values. */
        @JvmStatic
        fun addJumboPayloadToMap(payload: String?, map: HashMap<String, Any>) {
            UiPayloadProvider.addOptionalPayload(payload, map)
        }

        /** Puts the payload's keys into a CleverTap event's map with their JSON values. */
        @JvmStatic
        fun addCleverTapPayloadToMap(payload: String?, map: HashMap<String, Any>) {
            UiPayloadProvider.addOptionalPayload(payload, map)
        }

        /** Puts each non-null param into map under its key with a leading underscore. */
        @JvmStatic
        fun addUnderScoreToParamsOfMap(map: HashMap<String, Any>, params: Map<String, String?>?) {
            params?.forEach { (key, value) -> value?.let { map["_$key"] = it } }
        }
    }
}
