/*
 * Smooth scroller that takes its scroll speed from two constants on CartActionBottomSheet and the
 * screen density.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class BottomSheetSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    /**
     * LinearSmoothScroller reads this value as milliseconds per pixel, so a larger value gives a
     * slower scroll. The value is the corner-radius constant divided by densityDpi. When the
     * display metrics are missing, the fullScale constant is the divisor instead.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        return CartActionBottomSheet.sheetCornerRadius / (displayMetrics?.densityDpi?.toFloat() ?: CartActionBottomSheet.fullScale)
    }

    override fun getVerticalSnapPreference(): Int {
        // Aligns the target to the top of the list.
        return LinearSmoothScroller.SNAP_TO_START
    }
}
