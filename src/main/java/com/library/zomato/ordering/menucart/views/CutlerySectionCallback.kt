/*
 * Connects the cutlery checkbox row to the cart view model, which holds per-id flags in
 * couponStatusMap. The row asks whether to animate, reports when an animation ends, and reports
 * toggles. Exceptions from the row go to ExceptionLogger.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.CutlerySectionData
import com.library.zomato.ordering.menucart.rv.viewholders.CutlerySectionViewHolder
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.commons.logging.ExceptionLogger

class CutlerySectionCallback(private val fragment: BaseCartFragment) : CutlerySectionViewHolder.CutlerySectionCallback {

    override fun setCheckboxAnimationComplete(uniqueID: String?) {
        fragment.cartViewModel?.let { viewModel ->
            uniqueID?.apply { viewModel.couponStatusMap[this] = false }
        }
    }

    override fun logAndPrintException(e: Exception) {
        ExceptionLogger.logException(e)
    }

    override fun shouldAnimateCheckboxAnimation(uniqueID: String?): Boolean {
        // With no view model the answer is false, so the checkbox is not animated.
        return fragment.cartViewModel?.isEnabledFor(uniqueID) ?: false
    }

    override fun onCheckboxToggled(data: CutlerySectionData?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null, null, null)
        // The toggle is tracked before the view model sees it, and previousState is always passed
        // as true.
        fragment.cartViewModel?.onCheckBoxChanged(data, previousState = true)
    }
}
