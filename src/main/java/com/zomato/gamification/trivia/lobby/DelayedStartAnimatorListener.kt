/*
 * When a slide-in animation starts, posts a PoiLayoutTask for its view on a new main-thread
 * Handler after index × 300 ms, so index 2 waits 600 ms.
 */
package com.zomato.gamification.trivia.lobby

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.library.zomato.ordering.menucart.rv.viewholders.PoiLayoutTask

internal class DelayedStartAnimatorListener(
    private val index: Int,
    private val view: TextView,
    private val presenter: TriviaWinnerAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Each start replaces presenter.delayHandler, so it keeps only the latest handler.
        presenter.delayHandler = Handler(Looper.getMainLooper())
        presenter.delayHandler?.postDelayed(PoiLayoutTask(view, 20), index * 300L)
    }
}
