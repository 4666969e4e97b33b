package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * Holds the pill data for one review tag row. User actions go to the optional listener.
 */
class ReviewTagsPillViewModel(val listener: PillActionListener?): ItemViewModel() {

    var pillData: ReviewTagsPillData? = null

    /**
     * Null is accepted and clears the current pill data.
     */
    override fun setItem(item: Any?) {
        pillData = item as ReviewTagsPillData?
        notifyChange()
    }

    companion object

    interface PillActionListener {
        fun onTagClicked(tag: ReviewTag)
        fun onTagViewed(tagId: String?, snippetType: String?)
        fun onTrackingRequested(trackable: ClickTrackable?)
        fun onPillExpanded(pillData: ReviewTagsPillData?)
        fun onDeeplinkClicked(url: String?)
    }
}
