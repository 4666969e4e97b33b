package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Runnable for the search page: 0 triggers the lottie animation, any other value updates the video container.
 */
class SearchAnimationRunnable(private val fragment : SearchV14Fragment, private val flag : Int) : Runnable {
    override fun run() {
        when (flag) {
            // fragment.lottieView and fragment.container may be null, in which case nothing runs.
            0 -> fragment.lottieView?.cancelAnimation()
            else -> fragment.recyclerContainer?.let { ViewUtils2.updateVideoContainer(0, it) }
        }

    }
}
