package com.zomato.android.zcommons.genericbottomsheet

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class GenericBottomSheetSmoothScroller(val bottomSheet: BaseGenericBottomSheet, context: Context?) :
    LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // Milliseconds per pixel: 25 ms per inch at densityDpi 400 gives 0.0625. Without metrics,
        // the default density is the divisor.
        return 25f / (displayMetrics?.densityDpi?.toFloat() ?: DisplayMetrics.DENSITY_DEFAULT.toFloat())
    }

    override fun getVerticalSnapPreference(): Int {
        return -1
    }
}
