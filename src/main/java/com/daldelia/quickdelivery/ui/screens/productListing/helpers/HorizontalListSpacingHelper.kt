/*
 * Per-position spacing rules for a UniversalAdapter list in which only HorizontalRvData items get
 * any spacing: bottom padding equal to the base sushi spacing. Every other item, and every other
 * kind of spacing, gets false or null.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.helpers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class HorizontalListSpacingHelper(val adapter: UniversalAdapter) : SpacingHelper() {

    override fun shouldApplyOffset(position: Int): Boolean = false

    override fun shouldApplyBottomPadding(position: Int): Boolean {
        // Casting to the nullable UniversalRvData lets a null item through, and the is check then
        // returns false; a non-null item of another type would throw ClassCastException.
        val item = adapter.getItem(position) as UniversalRvData?
        if (item is HorizontalRvData) {
            return true
        }
        return false
    }

    override fun getBottomSpacing(position: Int): Int? {
        val item = adapter.getItem(position) as UniversalRvData?
        if (item is HorizontalRvData) {
            // The dimension is returned as a pixel offset, so it is already an integer number of
            // pixels.
            return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        }
        return null
    }

    override fun shouldApplyTopPadding(position: Int): Boolean {
        return false
    }

    /**
     * Top spacing is always null here, which matches shouldApplyTopPadding always returning false.
     */
    override fun getTopSpacing(position: Int): Int? {
        return null
    }

    override fun getSpacing(position: Int): Int? {
        return null
    }
}
