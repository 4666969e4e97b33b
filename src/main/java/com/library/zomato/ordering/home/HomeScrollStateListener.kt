/*
 * When scrolling settles, it asks the fragment to report its completely visible items. When a drag
 * starts, it notifies the aero bar view holder, but only if that holder implements AeroBarActions.
 * Other states do nothing.
 */
package com.library.zomato.ordering.home

import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.aerobar.AeroBarActions
import com.zomato.android.zcommons.aerobar.AeroBarHelper

class HomeScrollStateListener (val fragment: HomeListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> fragment.notifyCompletelyVisibleItems()
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                (AeroBarHelper.aeroBarViewHolder as? AeroBarActions)?.onScrollDragStarted()
            }
        }
    }
}
