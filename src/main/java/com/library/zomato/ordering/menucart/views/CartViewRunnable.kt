/*
 * A Runnable that does one of four deferred UI jobs chosen by kind, with target cast to match. It
 * can attach the fragment's overlay to its container, slide a view up while fading it out, refresh
 * a MenuCartActivity's cart, or restore the menu views saved before stories were shown.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.zomato.crystal.view.CrystalUtils

class CartViewRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                val fragment = target as BaseCartFragment
                fragment.nitroOverlay.let { CrystalUtils.setupOverlay(fragment.overlayContainer, it) }
            }
            1 -> {
                val view = target as View
                // The height falls back from the measured height to the layout params, then to 0.
                // An unmeasured view with a layout height of 120 slides to -120; MATCH_PARENT and
                // WRAP_CONTENT are negative, so they give 0.
                val height =
                    view.height.takeIf { it > 0 }
                        ?: view.layoutParams.height.takeIf { it > 0 } ?: 0

                // Both animators run 300 ms at the same time. The slide's values go to
                // AnimatedViewUpdateListener, and the fade carries HideViewOnAnimationEndListener.
                val animator = ValueAnimator.ofInt(view.y.toInt(), -height)
                val animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f)

                animator.duration = 300L
                animatorAlpha.duration = 300L

                animator.addUpdateListener(AnimatedViewUpdateListener(view, 0))
                animatorAlpha.addUpdateListener(ViewAlphaAnimatorListener(view, 0))
                animatorAlpha.addListener(HideViewOnAnimationEndListener(view))

                animator.start()
                animatorAlpha.start()
            }
            2 -> {
                (target as MenuCartActivity).refreshCart()
            }
            else -> {
                val fragment = target as MenuStoriesFragment
                val communicator = fragment.menuCartCommunicator

                // Saved visibilities are restored and fall back to GONE when none was saved, while
                // the menu layout is set VISIBLE.
                communicator?.getFragmentView()?.setVisibility(fragment.savedFragmentViewVisibility ?: View.GONE)
                communicator?.getSnackbarProgress()?.setVisibility(fragment.savedSnackbarProgressVisibility ?: View.GONE)
                communicator?.getSnackbarFrame()?.setVisibility(fragment.savedSnackbarFrameVisibility ?: View.GONE)
                communicator?.getMenuLayout()?.setVisibility(View.VISIBLE)
                fragment.isStoriesHidden = false
                fragment.menuFragmentListener?.onStoriesVisibilityChanged(true)
            }
        }
    }


}
