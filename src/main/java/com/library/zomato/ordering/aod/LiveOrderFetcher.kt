/*
 * Requests the live-order status for a tab. The query holds the tab id plus the locale parameters,
 * any earlier status call on the fetcher is cancelled first, and the response goes to
 * LiveOrderDataCallback, which tracks the tab id as the order id.
 */
package com.library.zomato.ordering.aod

import android.content.Context
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.repository.CrystalApiCallback
import com.zomato.crystal.repository.CrystalFetcherV2Impl

fun fetchLiveOrder(tabId: String, context: Context) {
    val fetcher = CrystalFetcherV2Impl()
    fetcher.apply {
        val apiParamData = HashMap<String, Any>()
        apiParamData["tab_id"] = tabId
        apiParamData.putAll(NetworkUtils.getLocaleParams())
        val callback = LiveOrderDataCallback(context, tabId)
        statusCall?.cancel()
        statusCall = api.getCrystalStatus(apiParamData)
        statusCall?.enqueue(CrystalApiCallback(callback))
    }
}
