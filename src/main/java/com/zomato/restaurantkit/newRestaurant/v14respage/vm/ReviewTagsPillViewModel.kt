package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import android.view.MotionEvent
import android.view.View
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * Holds the pill data for one review tag row. User actions go to the optional listener.
 */
class ReviewTagsPillViewModel(val listener: PillActionListener?): ItemViewModel() {

    @JvmField var pillData: ReviewTagsPillData? = null

    /**
     * Null is accepted and clears the current pill data.
     */
    override fun setItem(item: Any?) {
        pillData = item as ReviewTagsPillData?
        notifyChange()
    }

    /**
     * While a scrollable pill row is touched the list around it may not take the gesture; the
     * event itself is never consumed, so the row still scrolls.
     */
    fun onTouch(view: View, event: MotionEvent): Boolean {
        if (pillData?.isScrollable == true) {
            view.parent?.requestDisallowInterceptTouchEvent(
                event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL
            )
        }
        return false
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
