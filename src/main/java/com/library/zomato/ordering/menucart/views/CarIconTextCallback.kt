/*
 * Handles a tap on the add-more-items row. The row's click action goes to the cart view model
 * first, then exactly one kind of tracking is sent.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.menucart.rv.data.cart.CarIconTextSectionData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.AddMoreButtonViewHolder
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.commons.helpers.ListUtils2

class CarIconTextCallback(private val fragment: BaseCartFragment) : AddMoreButtonViewHolder.CartTextButtonClickListener {
    override fun onItemClick(data: CarIconTextSectionData?) {
        fragment.cartViewModel?.handleActionItem(data?.clickAction, null)
        // With no tracking entries on the row, a fixed analytics event is logged with cartRepo's
        // resId and the config mode name. Otherwise only the row's own tracking data is dispatched
        // as a tap.
        if(ListUtils2.isNullOrEmpty(data?.trackingDataList)) {
            fragment.cartViewModel?.apply {
                AnalyticsTracker.trackEvent("02CartAddMoreItemsTapped", cartRepo.resId.toString(), "1",
                        configMode = cartConfigMode.name);
            }
        } else {
            UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null, null, null)
        }
    }

}
