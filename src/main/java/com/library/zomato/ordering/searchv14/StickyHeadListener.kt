/*
 * Keeps the search fragment's sticky header container in step with its sticky state: visible only
 * while sticky, and updated with each new offset.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import com.zomato.ui.android.sticky.StickyHeadContainer

class StickyHeadListener(private val searchFragment: SearchV14Fragment) : StickyHeadContainer.StickyStateListener {

    override fun onStickyStateChanged(isSticky: Boolean) {
        searchFragment.stickyHeadContainer?.visibility = if (isSticky) View.VISIBLE else View.GONE
    }

    override fun onStickyOffsetChanged(offset: Int) {
        searchFragment.updateStickyHeaderOffset(offset)
        // The field is written after the update call, so during that call stickyHeaderOffset still
        // holds the previous offset.
        searchFragment.stickyHeaderOffset = offset
    }
}
