/*
 * Carries one previous-order rail row as UniversalRvData for a recycler view: order items, header,
 * button, price text, resId, currency and flags, all mutable; itemsAdded defaults false, maxLimit
 * 0, version V1, menuItems and queryParams null.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.OrderItem
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class PreviousOrderRailRVData(
        var porItems: List<OrderItem>,
        var header: PreviousOrderRailData.Header?,
        var itemsAdded: Boolean  = false,
        var buttonData: ButtonData?,
        var computedPrice: String?,
        var resId: Int,
        var isTracked:Boolean,
        var maxLimit: Int=0,
        var version: Version? = Version.V1,
        var menuItems: List<MenuItemData>? = null,
        var currency: String,
        var suffix: Boolean,
        var queryParams: Map<String, String>? = null
) : UniversalRvData
