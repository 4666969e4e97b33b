package com.zomato.chatsdk.activities.fragments

import android.view.View

/**
 * Work posted to a view's queue, run once the view is laid out.
 */
class ViewPostRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Places the feedback card at the tapped bubble's y, kept inside its parent so the
            // reactions and buttons stay on screen.
            8 -> (target as MessageFeedbackFragment).apply {
                val front = feedbackFragmentFront ?: return
                val y = initModel?.y ?: return
                val parentHeight = (front.parent as? View)?.height ?: return
                front.y = y.coerceAtMost((parentHeight - front.height).toFloat()).coerceAtLeast(0f)
            }
        }
    }
}
