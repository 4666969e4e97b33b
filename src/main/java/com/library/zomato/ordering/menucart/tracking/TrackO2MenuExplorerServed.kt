/*
 * Logs one O2MenuExplorerServed event per invocation, carrying resId, menuSessionId and the whole
 * explorer item list. Being a () -> Unit, it can be queued and invoked later.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.menucart.rv.data.MenuSearchExploreItemData

internal class TrackO2MenuExplorerServed(
    private val resId: String,
    private val menuSessionId: String,
    private val menuSearchExploreItemList: List<MenuSearchExploreItemData>
) : () -> Unit {
    override fun invoke() {
        sendEvent()
    }

    private fun sendEvent() {
        Jumbo.logEvent(
            EventRecord.builder().apply {
                eventName = "O2MenuExplorerServed"
                var1 = resId
                var2 = menuSessionId
                // The full list is serialised into one JSON string by the Gson instance from
                // getGson2, so an empty list is sent as "[]".
                var3 = CommonsKitHelper.getGson2().toJson(menuSearchExploreItemList)
            }.build()
        )
    }
}
