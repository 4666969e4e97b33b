/*
 * Smooth scroller for the sheet's list that snaps targets to the start, with its speed derived
 * from sheet values.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

internal class BottomSheetSmoothScroller(
    private val sheet: GenericBottomSheet,
    context: Context
) : LinearSmoothScroller(context) {

    /**
     * -1 is LinearSmoothScroller.SNAP_TO_START, so the target item aligns with the top.
     */
    override fun getVerticalSnapPreference() = -1

    override fun calculateSpeedPerPixel(metrics: DisplayMetrics?): Float {
        // Milliseconds per pixel equal cornerRadius divided by screen dpi, or divided by
        // elevationScale when metrics are null.
        return sheet.cornerRadius / (metrics?.densityDpi?.toFloat() ?: sheet.elevationScale)
    }
}
