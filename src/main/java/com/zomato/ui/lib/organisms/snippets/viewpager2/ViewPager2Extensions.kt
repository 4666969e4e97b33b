package com.zomato.ui.lib.organisms.snippets.viewpager2

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

/**
 * Moves to [item] by fake-dragging one [pagePxWidth] per page over [duration] ms, so the swipe
 * takes the given time instead of the pager's own smooth-scroll speed.
 */
fun ViewPager2.animateToPageWithDuration(item: Int, duration: Long, interpolator: TimeInterpolator, pagePxWidth: Int) {
    val animator = ValueAnimator.ofInt(0, pagePxWidth * (item - currentItem))
    animator.addUpdateListener(SwipeDurationUpdateListener(Ref.IntRef(), this))
    animator.addListener(PagerAnimatorListener(this))
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}
