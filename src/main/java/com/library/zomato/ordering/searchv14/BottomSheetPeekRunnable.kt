package com.library.zomato.ordering.searchv14

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.android.utils.ViewUtils

/**
 * [BottomSheetPeekRunnable] sets the peek height and the view height of the bottom sheet
 * in [SearchV14BottomSheetFragment], capped at the fragment's bottom sheet height
 * or 95% of the screen height
**/
class BottomSheetPeekRunnable(
    val fragment: SearchV14BottomSheetFragment,
    val peekHeight: Int,
    val animate: Boolean
) : Runnable {

    override fun run() {
        fragment.run {
            // Returns without change if the fragment has no view yet, so this can be posted before
            // the view exists.
            val view = view ?: return
            // Example: with no bottomSheetHeight on a 2000 px tall screen, the cap is 1900.
            val height =
                bottomSheetHeight ?: (ViewUtils.getScreenHeight() * 0.95).toInt()
            var h = peekHeight
            // When animating, the peek is always the full cap; otherwise peekHeight is used unless
            // it exceeds the cap.
            if (h > height || animate) {
                h = height
            }
            val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
            bottomSheetBehavior.peekHeight = h
            ViewUtils.setViewHeight(h, view)
        }
    }
}
