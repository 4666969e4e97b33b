/*
 * View-animation listener that, when the animation ends, schedules a MultiActionRunnable for the
 * activity on the shimmer view after activity.animationDelay milliseconds.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.view.animation.Animation
import com.library.zomato.ordering.menucart.views.MultiActionRunnable

class ScratchAnimationListener(
    private val activity:DetailedScratchCardActivity
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
       // If shimmerView is null nothing is scheduled.
       activity.binding.shimmerView?.postDelayed(MultiActionRunnable(activity,11),activity.animationDelay)
    }

    override fun onAnimationStart(animation: Animation?) {

    }
}
