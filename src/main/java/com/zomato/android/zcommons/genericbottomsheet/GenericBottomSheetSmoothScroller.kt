package com.zomato.android.zcommons.genericbottomsheet

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class GenericBottomSheetSmoothScroller(val bottomSheet: BaseGenericBottomSheet, context: Context?) :
    LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // Milliseconds per pixel: cornerRadius 25 at densityDpi 400 gives 0.0625. Without metrics,
        // scaleFactor is the divisor.
        return bottomSheet.cornerRadius / (displayMetrics?.densityDpi?.toFloat() ?: bottomSheet.scaleFactor.toFloat())
    }

    override fun getVerticalSnapPreference(): Int {
        return -1
    }
}
