/*
 * Routes RecyclerView smooth scrolls through FeedbackLayoutSmoothScroller, so the target item
 * lands aligned to the list start at that scroller's speed.
 */
package com.zomato.reviewsFeed.feedback.helpers

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FeedbackLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(view: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val smoothScroller = FeedbackLayoutSmoothScroller(view?.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
