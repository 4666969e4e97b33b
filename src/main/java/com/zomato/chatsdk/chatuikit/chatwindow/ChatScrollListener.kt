/*
 * Tracks a ChatWindow's scrolling and keeps that window's shared state up to date: net upward
 * offset in requestCounter, stickToBottom, the unread count and callbacks to its interaction.
 * onScrollStateChanged stores the current scroll phase in scrollState, and onScrolled reads that
 * phase to decide whether to add the scroll delta to requestCounter.
 */
package com.zomato.chatsdk.chatuikit.chatwindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.atomic.AtomicInteger

class ChatScrollListener(val window: ChatWindow) : RecyclerView.OnScrollListener() {

    /**
     * Starts at 0, which is SCROLL_STATE_IDLE; every change goes through compareAndSet, so it
     * moves only from an expected previous phase.
     */
    var scrollState = AtomicInteger(0)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val state = scrollState.get()
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            // Adds up dy while a scroll is in progress and clamps the total to at most 0, so only
            // net upward movement is kept; for example, -30 then +50 gives 20, which is reset to
            // 0.
            window.requestCounter.getAndAdd(dy)
            if (window.requestCounter.get() > 0) {
                window.requestCounter.set(0)
            }
        }
        // canScrollVertically(-1) is false once nothing is left above the first item.
        if (!window.canScrollVertically(-1)) {
            window.interaction?.chatWindowReachedTop()
        }
        if (window.isAtBottom) {
            if (window.receiverUnreadCount > 0) {
                window.receiverUnreadCount = 0
                window.interaction?.chatWindowNewMessageArrived(0)
            }
        }

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val totalItemCount = layoutManager?.itemCount ?: 0
        // Despite its name, this holds the last visible position.
        val firstVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION
        // For example, with 50 items, loadMoreThreshold 3 and last visible position 47, 47 + 3 >=
        // 50, so stickToBottom is true; an empty list always gives false.
        window.stickToBottom = (firstVisibleItem + window.loadMoreThreshold) >= totalItemCount && totalItemCount > 0
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollState.compareAndSet(0, newState)

        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Returns to idle from whichever active phase is stored.
                if (!scrollState.compareAndSet(RecyclerView.SCROLL_STATE_SETTLING, newState)) {
                    scrollState.compareAndSet(RecyclerView.SCROLL_STATE_DRAGGING, newState)
                }
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                window.interaction?.chatWindowScrolled()
                scrollState.compareAndSet(RecyclerView.SCROLL_STATE_IDLE, newState)
            }

            RecyclerView.SCROLL_STATE_SETTLING -> {
                scrollState.compareAndSet(RecyclerView.SCROLL_STATE_DRAGGING, newState)
            }
        }

        // Half the adapter's item count, so the scrolled-up signal can only turn on once the list
        // holds more than twice defaultBubbleCount items.
        val threshold = (window.helperAdapter?.itemCount ?: 0) * .5
        if (threshold > ChatWindow.defaultBubbleCount) {
            val firstVisibleItem =
                (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: window.helperAdapter?.itemCount ?: 0
            if (firstVisibleItem < threshold && !window.isAtBottom && window.receiverUnreadCount < 1) {
                // While settling, a true signal is not sent, and the earlier value stays as it is.
                if (RecyclerView.SCROLL_STATE_SETTLING != newState) {
                    window.interaction?.chatWindowScrolledUp(true)
                }
            } else {
                window.interaction?.chatWindowScrolledUp(false)
            }
        } else {
            window.interaction?.chatWindowScrolledUp(false)
        }
    }
}
