/*
 * Turns a tap on a delivery order item into navigation. A deeplink action opens its URL, and a
 * delivery rating action starts CrystalActivityV2 on its tab id. Empty or missing URLs and tab
 * ids, and any other action type, do nothing.
 */
package com.zomato.library.mediakit.reviews.writereview

import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.library.mediakit.reviews.api.model.CrystalDeliveryRatingClickActionData
import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemData
import com.zomato.library.mediakit.reviews.writeReviewV2.WriteReviewV2Holder
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.zdatakit.utils.Utils

class DeliveryOrderClickHandler(val fragment: WriteReviewFragment): WriteReviewV2Holder.WriteReviewV2Listener {

    override fun onDeliveryOrderClick(data: DeliveryOrderItemData) {
        data.clickAction?.actionData?.let { actionData ->
            when (actionData) {
                is DeeplinkActionData -> {
                    // Requires an attached fragment, because context!! throws otherwise.
                    actionData.url?.takeIf { it.isNotEmpty() }?.let { url ->
                        Utils.openDeeplink(fragment.context!!, url, null)
                    }
                }
                is CrystalDeliveryRatingClickActionData -> {
                    // A detached fragment has no activity, so the tap is dropped instead of
                    // starting the screen.
                    actionData.tabId?.takeIf { it.isNotEmpty() }?.let { tabId ->
                        fragment.activity?.let { activity ->
                            CrystalActivityV2.startWithOrderSuccess(activity, tabId, null, null, null)
                        }
                    }
                }
            }
        }
    }
}
