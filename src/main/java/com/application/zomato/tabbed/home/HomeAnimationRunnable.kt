/*
 * Runs one of two deferred animations, chosen by kind, which each constructor sets. Kind 0 fades
 * and slides in a floating view on HomeActivity, and kind 1 slides the aero bar root back into
 * place. The fields are typed loosely, so one class can hold either argument set, and run casts
 * them back by kind. The kind and the constructor used must therefore match. The delayed flag goes
 * to the exit listener for kind 0 and becomes a 500 ms start delay for kind 1.
 */
package com.application.zomato.tabbed.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.application.zomato.R
import com.application.zomato.pro.common.snippets.assistedBuying.SnippetAnimatorUpdateListener
import com.zomato.android.zcommons.aerobar.AeroBarAnimatorListener
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarHelper.AeroBarState
import com.zomato.android.zcommons.aerobar.AeroBarViewHolder
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ResourceUtils

class HomeAnimationRunnable : Runnable {

    @JvmField val owner: Any
    @JvmField val subject: KeyEvent.Callback
    @JvmField val callback: Any?
    @JvmField val delayed: Boolean

    /**
     * 0 for the floating-view constructor and 1 for the aero bar one; any value other than 0 takes
     * the aero bar branch.
     */
    @JvmField val kind: Int

    constructor(owner: AeroBarViewHolder, subject: BaseAppCompactActivity, delayed: Boolean, callback: AeroBarState) {
        this.kind = 1
        this.owner = owner
        this.subject = subject
        this.delayed = delayed
        this.callback = callback
    }

    constructor(owner: HomeActivity, subject: View, callback: () -> Unit, delayed: Boolean) {
        this.kind = 0
        this.owner = owner
        this.subject = subject
        this.callback = callback
        this.delayed = delayed
    }

    override fun run() {
        when (kind) {
            0 -> {
                val activity = owner as HomeActivity
                val floatingView = subject as View
                val onAnimationEnd = callback as () -> Unit
                // Clears floatingLocked, then makes the view visible but fully transparent, so the
                // alpha animator can fade it in from 0.
                activity.floatingLocked = false
                floatingView.alpha = 0f
                floatingView.visibility = View.VISIBLE
                // Uses the measured width, then the layout params width, then 0. For example,
                // width 0 and params width 300 animate the value from -300 to the page side
                // spacing.
                var floatingShift = floatingView.width.takeIf { it > 0 }
                    ?: floatingView.layoutParams.width.takeIf { it > 0 }
                    ?: 0
                val translationAnimator = ValueAnimator.ofInt(-floatingShift, ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side) + 0)
                val alphaAnimator = ObjectAnimator.ofFloat(floatingView, "alpha", 0f, 1f)
                translationAnimator.duration = 500L
                alphaAnimator.duration = 500L
                // Both animators run for 500 ms in parallel; only the alpha animator carries the
                // end listener, which receives the callback and the delayed flag.
                translationAnimator.addUpdateListener(HomeAnimatorUpdateListener(activity))
                alphaAnimator.addUpdateListener(SnippetAnimatorUpdateListener(activity, 2))
                alphaAnimator.addListener(PipExitAnimatorListener(onAnimationEnd, delayed, activity))
                translationAnimator.start()
                alphaAnimator.start()
            }
            else -> {
                val aeroBarViewHolder = owner as AeroBarViewHolder
                val moceBaseActivity = subject as BaseAppCompactActivity
                val listener = callback as Animator.AnimatorListener
                try {
                    // Refreshes the aero bar using the view pager height as the offset, or 0 when
                    // it is not yet measured, before sliding the root to translationY 0.
                    AeroBarHelper.postAeroBarRefresh(
                        moceBaseActivity,
                        true,
                        if (aeroBarViewHolder.viewPager.height > 0) aeroBarViewHolder.viewPager.height.toFloat() else 0f
                    )
                    aeroBarViewHolder.root.animate().translationY(0f).setStartDelay(if (delayed) 500 else 0).setDuration(500).setInterpolator(FastOutSlowInInterpolator()).setListener(AeroBarAnimatorListener(listener, aeroBarViewHolder)).start()
                } catch (e: Exception) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                }
            }
        }
    }
}
