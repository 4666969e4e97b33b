/*
 * Records smart-menu AR analytics events without making the caller wait. Each named helper fixes
 * one MenuARMetrics event name and passes only the fields that event uses. All of them funnel into
 * trackEventWithDefaults, which starts a coroutine on the shared CoroutineScopes.scope and hands
 * every field to MenuARTrackingHelper.trackEvent, so any field a helper leaves out is sent as
 * null. The object holds no state of its own.
 */
package com.library.zomato.ordering.smartmenu.helpers

import com.library.zomato.jumbo2.tables.MenuARMetrics
import com.zomato.commons.concurrency.CoroutineScopes
import kotlinx.coroutines.launch

object ARMetricsTracker {

    /**
     * Every parameter besides event defaults to null, so callers name only the fields they know;
     * buttonText has no parameter here and is always sent as null.
     */
    fun trackEventWithDefaults(
        event: MenuARMetrics.EventName,
        resId: Int? = null,
        itemId: String? = null,
        categoryName: String? = null,
        catalogueId: String? = null,
        loadTime: Int? = null,
        itemCount: Int? = null,
        categoryCount: Int? = null,
        subcategoryCount: Int? = null,
        source: MenuARMetrics.Source? = null,
        tapType: MenuARMetrics.TapType? = null,
        itemRank: Int? = null,
        categoryRank: Int? = null,
        modelSource: MenuARMetrics.ARModelSource? = null,
        popupActionType: MenuARMetrics.PopupActionType? = null,
        errorMessage: String? = null,
        extraInfo: String? = null,
        arSessionId: Int? = null,
        deviceDetails: String? = null,
        batteryLevel: Int? = null,
        subCategoryName: String? = null
    ) {
        // launch returns at once, so the caller never waits on the tracking call and sees neither
        // its result nor any exception it throws.
        CoroutineScopes.scope.launch {
            // Some parameter names here differ from this method's (ename, resID, catalogueID), so
            // each value is passed by name to keep every field matched.
            MenuARTrackingHelper.trackEvent(
                ename = event,
                resID = resId,
                itemId = itemId,
                categoryName = categoryName,
                catalogueID = catalogueId,
                subCategoryName = subCategoryName,
                buttonText = null,
                batteryLevel = batteryLevel,
                loadTime = loadTime,
                itemCount = itemCount,
                categoryCount = categoryCount,
                subcategoryCount = subcategoryCount,
                source = source,
                tapType = tapType,
                itemRank = itemRank,
                categoryRank = categoryRank,
                modelSource = modelSource,
                popupActionType = popupActionType,
                errorMessage = errorMessage,
                extraInfo = extraInfo,
                arSessionId = arSessionId,
                deviceDetails = deviceDetails
            )
        }
    }

    fun trackCameraAccessTap(
        resId: Int?,
        popupActionType: MenuARMetrics.PopupActionType?
    ) {
        trackEventWithDefaults(
            event = MenuARMetrics.EventName.EVENT_CAMERA_ACCESS_TAP,
            resId = resId,
            popupActionType = popupActionType
        )
    }

    fun trackItemPlacedSuccess(
        resId: Int?,
        itemId: String?
    ) {
        trackEventWithDefaults(
            event = MenuARMetrics.EventName.EVENT_ITEM_PLACED_SUCCESS,
            resId = resId,
            itemId = itemId
        )
    }

    /**
     * loadTime is forwarded exactly as given; nothing here measures or converts it.
     */
    fun trackLoadingTime(
        resId: Int?,
        itemId: String?,
        loadTime: Int?,
        modelSource: MenuARMetrics.ARModelSource?
    ) {
        trackEventWithDefaults(
            event = MenuARMetrics.EventName.EVENT_LOADING_TIME,
            resId = resId,
            itemId = itemId,
            loadTime = loadTime,
            modelSource = modelSource
        )
    }

    /**
     * This is the only helper that sends categoryCount, tapType and categoryRank.
     */
    fun trackCategoryTap(
        resId: Int?,
        categoryName: String?,
        categoryCount: Int?,
        tapType: MenuARMetrics.TapType?,
        categoryRank: Int?
    ) {
        trackEventWithDefaults(
            event = MenuARMetrics.EventName.EVENT_CATEGORY_TAP,
            resId = resId,
            categoryName = categoryName,
            categoryCount = categoryCount,
            tapType = tapType,
            categoryRank = categoryRank
        )
    }

    /**
     * Among the helpers, only this one sends source, arSessionId and deviceDetails.
     */
    fun trackArScreenEntered(
        resId: Int?,
        arSessionId: Int?,
        source: MenuARMetrics.Source?,
        deviceDetails: String?
    ) {
        trackEventWithDefaults(
            event = MenuARMetrics.EventName.EVENT_AR_SCREEN_ENTERED,
            resId = resId,
            source = source,
            arSessionId = arSessionId,
            deviceDetails = deviceDetails
        )
    }

    /**
     * The category argument is sent as categoryName, and this is the only helper that sends
     * catalogueId.
     */
    fun trackItemTap(
        resId: Int?,
        itemId: String?,
        category: String?,
        catalogueId: String?
    ) {
        trackEventWithDefaults(
            event = MenuARMetrics.EventName.EVENT_ITEM_TAP,
            resId = resId,
            itemId = itemId,
            categoryName = category,
            catalogueId = catalogueId
        )
    }

}
