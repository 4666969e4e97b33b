/*
 * Backs an ad row in a horizontal list. refreshContent hands the ad's inner object to a click
 * listener, and updateLayout posts a click-tracking event built from the ad's key-value tracking
 * data. The listener is taken from the constructor's RecyclerViewListener only when that object
 * also implements AdClickListener; otherwise adListener stays null and refreshContent does
 * nothing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import android.text.TextUtils
import androidx.camera.video.p
import com.library.zomato.jumbo2.Jumbo
import com.zomato.commons.helpers.ListUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZAdsObject
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.BaseHRVRestaurantVM
import com.zomato.zdatakit.restaurantModals.KeyValue

class AdTrackingViewModel(recyclerViewListener: RecyclerViewListener?) : BaseHRVRestaurantVM<ZAdsObject>() {
    var adListener: AdClickListener? = null

    init {
        adListener = if (recyclerViewListener is AdClickListener) recyclerViewListener as AdClickListener? else null
    }

    override fun refreshContent() {
        if (adListener != null) adListener!!.onAdClick(data?.innerData)
    }

    // Builds tracking params from the ad's key-value pairs and logs a click event.
    override fun updateLayout() {
        if (data != null) {
            val trackingData = data?.innerData?.trackingData
            var fieldValuePairs: MutableMap<String, String>? = null
            if (!ListUtils.isNullOrEmpty(trackingData)) {
                if (trackingData != null && trackingData.size > 0) {
                    fieldValuePairs = mutableMapOf()
                    for (i in trackingData.indices) {
                        val kv: KeyValue = trackingData[i]
                        // Pairs with an empty or null key or value are skipped, and a later pair
                        // with the same key overwrites an earlier one.
                        if (!TextUtils.isEmpty(kv.key) && !TextUtils.isEmpty(kv.value)) fieldValuePairs[kv.key] = kv.value
                    }
                    // Set after the loop, so it replaces any "action" entry from the tracking
                    // data; for example, action=view becomes action=click.
                    fieldValuePairs["action"] = "click"
                }
            }
            // Because "action" is added whenever trackingData has entries, the event is posted
            // even if every pair was skipped; nothing is posted when trackingData is null or
            // empty.
            if (fieldValuePairs != null && fieldValuePairs.size > 0) Jumbo.logger.post(p(fieldValuePairs, 3, "jadtracking", ""))
        }
    }

    interface AdClickListener {
        fun onAdClick(adObj: ZAdsObject?)
    }
}
