/*
 * Scroll listener that reports completely visible items once the list comes to rest, ignoring the
 * dragging and settling states.
 */
package com.zomato.gamification.handcricket.lobby

import androidx.recyclerview.widget.RecyclerView

class IdleScrollListener(private val fragment: HCLobbyFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.notifyCompletelyVisibleItemEvent()
        }
    }
}
