/*
 * Styles a HomeListFragment's pill row and sticky header container when the header becomes stuck,
 * and passes sticky position changes to the fragment. A pinned pill row gets a white background
 * and a small elevation. Otherwise it takes the window background colour and zero elevation. When
 * the header unsticks, nothing is changed here, so the last style stays.
 */
package com.library.zomato.ordering.home

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.sticky.StickyHeadContainer

class StickyHeaderListener (val fragment: HomeListFragment) : StickyHeadContainer.OnStickyChangeListener {
    override fun onStickyChanged(stuck: Boolean) {
        if (stuck) {
            if (fragment.isPillRowPinned()) {
                fragment.pillView?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
                fragment.stickyHeaderContainer?.elevation =
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_nano)
            } else {
                fragment.pillView?.setBackgroundColor(ResourceUtils.getColorFromAttr(android.R.attr.windowBackground))
                fragment.stickyHeaderContainer?.elevation = ResourceUtils.getDimension(R.dimen.dimen_0)
            }
        }
    }

    override fun onStickyPositionChanged(position: Int) {
        // Always passes false as the second argument of the fragment's refresh.
        fragment.refreshStickyHeader(position, false)
    }

}
