/*
 * Records a placed order in the active-order cache and saves the current time in preferences as
 * the latest order timestamp.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.zomato.android.zcommons.aerobar.database.ActiveOrderCache
import com.zomato.commons.helpers.BasePreferencesManager

suspend fun addOrderToDb(response: MakeOnlineOrderResponse, orderId: String) {
    response.run {
        // If the database or DAO is null, this call is skipped, but the timestamp below is still
        // written.
        ActiveOrderCache.database?.activeOrderDao()?.addOrder(tab?.restaurant?.name, orderId, null, tab?.restaurant?.thumbimage)
        BasePreferencesManager.putLong(System.currentTimeMillis(), "latest_order_time_stamp")
    }
}
