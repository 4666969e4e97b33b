/*
 * When run, animates the layout's vertical translation to the given value over 1000 ms with a
 * fast-out-slow-in curve, and reports lifecycle events to the supplied animator listener.
 */
package com.calvizo.calvizoCommonsKit.ui.animation.common

import android.animation.Animator
import android.widget.LinearLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class ViewTranslateRunnable(
    private val translationY: Float,
    private val animationListener: Animator.AnimatorListener,
    private val view: LinearLayout,
) : Runnable {

    private val duration: Long = 1000

    override fun run() {
        view.animate()
            .setDuration(duration)
            .setInterpolator(FastOutSlowInInterpolator())
            .translationY(translationY)
            .setListener(animationListener)
    }
}
