/*
 * Row model for one offline order card, rendered as a universal list item by OfflineOrderItemVR.
 */
package com.zomato.android.zcommons.aerobar.offline

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class OfflineOrderData(
    var title: String? = null,
    var imageUrl: String? = null,
    var orderId: String,
    var timestamp: Long = 0,
    var data: String? = null,
    var isOneSupportEnabledO2: Boolean
) : UniversalRvData
