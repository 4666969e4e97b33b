/*
 * Runnable for a menu tab fragment. Mode 0 gives the sticky header a small elevation; any other
 * mode stores the sticky tab's measured height.
 */
package com.library.zomato.ordering.menucart.views

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class MenuTabStickyRunnable(val fragment: MenuTabFragment, val mode: Int) : Runnable {
    override fun run() {
        with(fragment) {
            when (mode) {
                0 -> {
                    stickyHeaderContainer.elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_pico)
                }
                else -> {
                    // The measured height is valid only after layout, and the same value becomes
                    // the expand/collapse translation range.
                    val measuredHeight = stickyTabSnippetType5.measuredHeight
                    stickyTabHeight = measuredHeight
                    expandCollapseUtil?.translationRange = measuredHeight
                }
            }
        }
    }
}
