package com.library.zomato.ordering.menucart.views

import android.view.View

/**
 * Deferred view action posted by [ViewDataObserver]: kind 7 hides the status page's animated
 * snippet container [view] once the animation's duration has passed.
 */
class PostDelayedRunnable(private val kind: Int, private val target: Any?, private val view: View) : Runnable {

    override fun run() {
        if (kind == 7) view.visibility = View.GONE
    }
}
