/*
 * Sends prefetch tracking events for dining home result tabs. The caller sets trackingMode and
 * snippetItems first. trackPrefetchEvent splits the tab id on "->" and picks one part by mode. It
 * matches that part case-insensitively against the snippet ids, then sends each tracking entry
 * whose event names hold a non-empty payload for the event through Jumbo.
 */
package com.zomato.dining.home.prefetch

import com.library.zomato.jumbo2.Jumbo
import com.zomato.ui.atomiclib.init.providers.TrackingProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import org.json.JSONObject

class DiningHomeResultPreFetchTracker {

    var trackingMode: String? = null

    var snippetItems: ArrayList<BaseTabSnippetItem> = arrayListOf()

    // Splits a "first->second" tab id into its two parts
    private fun extractData(resultTabId: String) : Pair<String?, String?> {
        // For example, "home->book" gives ("home", "book"), "a->b->c" gives ("a", "b") and drops
        // the rest, and "home" gives (null, null).
        return if(resultTabId.indexOf("->") != -1) {
            val data = resultTabId.split("->")
            if(data.size > 1) {
                Pair(data[0], data[1])
            } else {
                Pair(null, null)
            }
        } else {
            Pair(null, null)
        }
    }

    fun trackPrefetchEvent(resultTabId: String?,
                           eventName: String,
                           var4: String?,
                           var5: String?,
                           var6: String = "",
                           ) {
        val data = extractData(resultTabId = resultTabId ?: "")
        // Tracking mode "0" looks up the first part of the tab id, any other mode the second part
        val key = if(trackingMode == "0") {
            // An id without "->" falls back to the whole id here, but in other modes it yields an
            // empty key.
            data.first ?: resultTabId
        } else {
            data.second ?: ""
        }
        // Only the first matching snippet is tracked, even if several share the id.
        snippetItems.firstOrNull { it.id.equals(key, ignoreCase = true) }?.let {
            it.trackingDataList?.forEach { trackingData ->
                trackingData.eventNames?.getPayload(eventName)?.takeIf { it.isNotEmpty() }?.let {
                    val clickDataMap = hashMapOf<String, Any>("ename" to eventName)
                    TrackingProvider.addPayloadToMap(it, clickDataMap)
                    // A null var4 or var5 is stored as the text "null", not left out.
                    clickDataMap["var4"] = var4.toString()
                    clickDataMap["var5"] = var5.toString()
                    clickDataMap["var6"] = var6
                    // The "jevent" table takes the whole map as one JSON string, and any other
                    // table gets the map sent under its own name.
                    when(trackingData.tableName) {
                        "jevent" ->  Jumbo.sendJson(JSONObject(clickDataMap as Map<*, *>).toString())
                        else -> Jumbo.sendEvent(trackingData.tableName, null, clickDataMap)
                    }
                }
            }
        }
    }

    companion object
}
