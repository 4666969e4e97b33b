/*
 * Grid layout manager for the bottom sheet list that takes its span layout from the given item
 * provider and never scrolls vertically.
 */
package com.zomato.crystal.view

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class `CrystalBottomSheetFragmentV2$initializeViews$2`(context: Context, bottomSheetItemProvider: BottomSheetItemProvider) :
    SpanLayoutConfigGridLayoutManager(context, spanLayoutConfigProvider = bottomSheetItemProvider) {

    /**
     * Returning false keeps this manager from scrolling its items vertically, whatever the content
     * height.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
