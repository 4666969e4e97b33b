/*
 * Callback for the end of the clear animation. It locks sticky-header scrolling and detaches the
 * filter helper's callback.
 */
package com.zomato.dining.search.view

import com.zomato.ui.atomiclib.utils.RecyclerAnimationNotifier

class SearchClearListener(private val fragment: DiningSearchV14Fragment)
    : RecyclerAnimationNotifier.AnimationFinishedCallback {
    override fun onFinished() {
        fragment.stickyController?.isScrollLocked = true
        fragment.filterHelper?.callback = null
    }
}
