package com.zomato.ui.lib.init.providers

import com.zomato.ui.atomiclib.uitracking.TrackingData
import org.json.JSONObject

/**
 * Rebuilds tracking entries with extra values laid over their common payload.
 */
interface LibTrackingProvider {

    /**
     * A copy of each entry of [trackingDataList] whose common payload also holds the entries of
     * [map] (over any of the same key); null for a null list.
     */
    fun buildTrackingList(map: HashMap<String, String>, trackingDataList: List<TrackingData>?): List<TrackingData>? =
        trackingDataList?.map { data ->
            val payload = try {
                JSONObject(data.commonPayload ?: "{}")
            } catch (e: Exception) {
                JSONObject()
            }
            map.forEach { (key, value) -> payload.put(key, value) }
            TrackingData(data.tableName, payload.toString(), data.eventNames)
        }

    companion object {
        val providerClient: LibTrackingProvider = object : LibTrackingProvider {}
    }
}
