/*
 * Sends one item impression event per entry in the given timestamp map. Each recorded
 * attach/detach pair becomes a TimeStampData span, and the view model's own timestamp map is
 * cleared afterwards.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.ItemTimeStampData
import com.library.zomato.ordering.data.TimeStampData
import com.library.zomato.ordering.menucart.models.OrderType

fun triggerItemImpressionEvents(
    viewModel: MenuFragmentViewModelImpl,
    itemTimeStampDataHashMap: HashMap<String, ItemTimeStampData?>?,
    resId: Int,
    orderType: OrderType?,
    menuTrackingSessionId: String?,
) {
    // A null map sends nothing but still reaches the clear below.
    itemTimeStampDataHashMap?.entries?.forEach { entry ->
        val timeStampDataList = ArrayList<TimeStampData>()
        val itemTimeStampData = entry.value
        // The attach time is kept even if null. For example, attach 1000 with no detach becomes
        // the span from 1000 to the current time.
        itemTimeStampData?.listOfTimeStamps?.forEach { timeStampData ->
            val startTime = timeStampData?.onAttachTimeStamp
            // An impression that has not been detached yet ends now
            val endTime = timeStampData?.onDetachTimeStamp ?: System.currentTimeMillis()
            timeStampDataList.add(TimeStampData(startTime, endTime))
        }
        // Missing category, item id, session id and state are sent as empty strings. No event is
        // sent when menuTracker is null, though the loop still runs.
        viewModel.menuTracker?.trackItemImpression(
            resId,
            orderType,
            itemTimeStampData?.categoryName ?: "",
            itemTimeStampData?.itemId ?: "",
            menuTrackingSessionId ?: "",
            timeStampDataList,
            itemTimeStampData?.itemsViewedCount.toString(),
            itemTimeStampData?.itemState ?: "",
            itemTimeStampData?.itemDisplaySubtitle,
            itemTimeStampData?.itemListingSource,
            itemTimeStampData?.preloadedCustomisation,
            itemTimeStampData?.itemTrackingDetails
        )
    }
    // Clears the view model's itemTimeStampMap rather than the map passed in. The map passed in is
    // left as it is unless it is that same map.
    viewModel.itemTimeStampMap.clear()
}
