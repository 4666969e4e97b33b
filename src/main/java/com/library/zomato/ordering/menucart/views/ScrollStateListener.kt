/*
 * Hides the keyboard when the user starts dragging the cart sheet's list while a coupon is
 * applied.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.KeyboardUtils

class ScrollStateListener(private val sheet: CartActionBottomSheet) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only DRAGGING counts, so programmatic or settling scrolls leave the keyboard alone.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            sheet.cartFragmentViewModel?.apply {
                if (isCouponApplied) {
                    KeyboardUtils.hideKeyboard(sheet.activity, sheet.view)
                }
            }
        }
    }
}
