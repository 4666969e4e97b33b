/*
 * Scroll listener that, each time the list settles into the idle state, asks the fragment to mark
 * an unpinned item for its tooltip.
 */
package com.library.zomato.ordering.location.search.ui

import androidx.recyclerview.widget.RecyclerView

class FragmentScrollListener(val fragment: LocationSearchFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LocationSearchFragment.markUnpinnedItemForTooltip(fragment)
        }
    }
}
