/*
 * Sends an order update to the SDK's order sender and may attach serialized offline data. When the
 * response has offline items, it builds OfflineData from the header, the items and the crystal
 * type, and serializes it through the SDK handler. The update carries the header subtitle text,
 * the order id and the restaurant image URL.
 */
package com.zomato.crystal.viewmodel

import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.OfflineData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

suspend fun updateCacheData(crystalResponse: CrystalResponseV2, orderId: String){
    // Serialization happens only when offline_items is non-null and non-empty. Otherwise
    // offlineItems is null and the update is still sent without offline data.
    val offlineItems = crystalResponse.offline_items?.takeIf { it.isNotEmpty() }?.let {
        OrderTrackingSDK.getHandler().serializeOfflineData(
            OfflineData(
                TextData(text = crystalResponse.headerData?.subtitle?.text ?: crystalResponse.orderDetails?.resName,
                    font = crystalResponse.headerData?.subtitle?.font, color = ColorData(
                        color = "grey",
                        shade = "900"
                    )),
                activeOrders = crystalResponse.headerData?.activeOrders,
                switchOrderData = crystalResponse.headerData?.switchOrderData,
                items = crystalResponse.offline_items,
                crystalType = crystalResponse.stateConfigData?.crystalType
            )
        )
    }
    // This call runs on every invocation, whether or not offline data was produced.
    OrderTrackingSDK.getHandler().orderSender.sendOrderUpdate(crystalResponse.headerData?.subtitle?.text ,orderId ,
        offlineData = offlineItems,imageUrl = crystalResponse.orderDetails?.resImageUrl)
}
