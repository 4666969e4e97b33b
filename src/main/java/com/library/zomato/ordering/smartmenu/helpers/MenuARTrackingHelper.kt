/*
 * Sends one MenuARMetrics analytics event for each trackEvent call. Every argument is copied onto
 * a MenuARMetrics.Builder, and the built record goes to Jumbo.sendEvent. All of this runs on the
 * IO dispatcher, so the caller returns at once.
 */
package com.library.zomato.ordering.smartmenu.helpers

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.MenuARMetrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MenuARTrackingHelper {
    fun trackEvent(
        ename: MenuARMetrics.EventName,
        resID: Int?,
        catalogueID: String?,
        categoryName: String?,
        subCategoryName: String?,
        loadTime: Int?,
        categoryCount: Int?,
        itemCount: Int?,
        subcategoryCount: Int?,
        source: MenuARMetrics.Source?,
        tapType: MenuARMetrics.TapType?,
        itemRank: Int?,
        categoryRank: Int?,
        modelSource: MenuARMetrics.ARModelSource?,
        popupActionType: MenuARMetrics.PopupActionType?,
        errorMessage: String?,
        buttonText: String?,
        batteryLevel: Int?,
        deviceDetails: String?,
        itemId: String? = null,
        extraInfo: String? = null,
        arSessionId: Int? = null
    ) {
        // A new scope is made for each call and nothing here keeps or cancels it, so each send is
        // fire-and-forget and separate calls may complete in any order.
        CoroutineScope(Dispatchers.IO).launch {
            MenuARMetrics.Builder().apply {
                this.eventName = ename
                this.resID = resID
                this.catalogueID = catalogueID
                this.categoryName = categoryName
                this.subCategoryName = subCategoryName
                this.loadTime = loadTime
                this.categoryCount = categoryCount
                this.itemCount = itemCount
                this.subcategoryCount = subcategoryCount
                // The parameter named source is stored in the builder's arSource field.
                this.arSource = source
                this.tapType = tapType
                this.itemRank = itemRank
                this.categoryRank = categoryRank
                this.modelSource = modelSource
                this.popupActionType = popupActionType
                this.errorMessage = errorMessage
                this.buttonText = buttonText
                this.batteryLevel = batteryLevel
                this.deviceDetails = deviceDetails
                // itemId, extraInfo and arSessionId default to null, so callers may omit them;
                // they are still assigned to the builder.
                this.itemId = itemId
                this.extraInfo = extraInfo
                this.arSessionId = arSessionId
            }.build().also { metrics ->
                Jumbo.sendEvent(metrics)
            }
        }
    }
}
