package com.library.zomato.ordering.home.prefetch

import com.library.zomato.jumbo2.Jumbo
import com.zomato.ui.atomiclib.init.providers.TrackingProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import org.json.JSONObject

/**
 * Sends the tracking payloads of the tab a prefetched home result belongs to. tabKey is the row
 * key set with the last request ("0" for the first row of tabs).
 */
class HomeResultPreFetchTracker {

    var tabKey: String = "0"

    var snippetItems: ArrayList<BaseTabSnippetItem> = arrayListOf()

    // Splits a "first->second" tab id into its two parts
    private fun extractData(resultTabId: String): Pair<String?, String?> {
        return if (resultTabId.indexOf("->") != -1) {
            val data = resultTabId.split("->")
            if (data.size > 1) Pair(data[0], data[1]) else Pair(null, null)
        } else {
            Pair(null, null)
        }
    }

    fun trackEvent(resultTabId: String?, eventName: String, var4: String?, var5: String?, var6: String = "") {
        val data = extractData(resultTabId ?: "")
        // Row key "0" looks up the first part of the tab id, any other key the second part
        val key = if (tabKey == "0") data.first ?: resultTabId else data.second ?: ""
        snippetItems.firstOrNull { it.id.equals(key, ignoreCase = true) }?.let {
            it.trackingDataList?.forEach { trackingData ->
                trackingData.eventNames?.getPayload(eventName)?.takeIf { it.isNotEmpty() }?.let {
                    val clickDataMap = hashMapOf<String, Any>("ename" to eventName)
                    TrackingProvider.addPayloadToMap(it, clickDataMap)
                    clickDataMap["var4"] = var4.toString()
                    clickDataMap["var5"] = var5.toString()
                    clickDataMap["var6"] = var6
                    when (trackingData.tableName) {
                        "jevent" -> Jumbo.sendJson(JSONObject(clickDataMap as Map<*, *>).toString())
                        else -> Jumbo.sendEvent(trackingData.tableName, null, clickDataMap)
                    }
                }
            }
        }
    }

    /**
     * Reports what became of a prefetched result (e.g. "expired"), with its unique id.
     */
    fun trackResult(resultTabId: String, uniqueId: String, reason: String?) {
        trackEvent(resultTabId, "pre_loaded_result", uniqueId, reason ?: "")
    }
}
