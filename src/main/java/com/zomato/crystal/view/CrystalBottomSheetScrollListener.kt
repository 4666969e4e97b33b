/*
 * Each time the list's scroll state becomes idle (0, RecyclerView.SCROLL_STATE_IDLE), asks the
 * bottom sheet fragment to report its completely visible items.
 */
package com.zomato.crystal.view

import androidx.recyclerview.widget.RecyclerView

class CrystalBottomSheetScrollListener(val fragment: CrystalBottomSheetFragmentV2) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == 0)
            fragment.notifyCompletelyVisibleItemEvent()
    }
}
