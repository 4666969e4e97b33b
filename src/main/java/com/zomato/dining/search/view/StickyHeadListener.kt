/*
 * Keeps the fragment's sticky head container visible only while sticky. Position changes update
 * header visibility first and then store the position as selectedIndex.
 */
package com.zomato.dining.search.view

import android.view.View
import com.zomato.ui.android.sticky.StickyHeadContainer

class StickyHeadListener(private val fragment: DiningSearchV14Fragment) : StickyHeadContainer.OnStickyChangeListener {
    override fun onStickyChanged(isSticky: Boolean) {
        fragment.stickyHeadContainer?.visibility = if (isSticky) View.VISIBLE else View.GONE
    }

    override fun onStickyPositionChanged(position: Int) {
        fragment.updateStickyHeaderVisibility(position)
        fragment.selectedIndex = position
    }
}
