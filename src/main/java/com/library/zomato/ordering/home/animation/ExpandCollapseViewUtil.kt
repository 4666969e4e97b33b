package com.library.zomato.ordering.home.animation

import android.animation.ObjectAnimator
import android.view.View
import com.application.zomato.brandreferral.view.AnimationUpdateHandler
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

/**
 * Generic Util for show/hide animations for floating views (view which float on top of some listing)
 * Create object of this Util with the floating view as host, set translationRange for translation
 * and forward scroll callbacks to onScrolled.
 */

class ExpandCollapseViewUtil(view: View) {

    val hostView: View = view

    // Scroll counter variables
    private var scrollUpDistance = 0 // when scrolling up
    private var scrollDownDistance = 0 // when scrolling down
    var translationRange = 0
    var animType: AnimType = AnimType.NONE
    var animator: ObjectAnimator? = null
        private set
    // Set by AnimatorStateListener while the animation runs
    var isAnimating: Boolean = false


    /**
     * dy is the scroll delta; negative means scrolling up. Distances accumulate per direction, so
     * the view only toggles after 50 px of movement in one direction.
     */
    fun onScrolled(dy: Int, resetState: Boolean) {
        // A range of 0 means no translation is configured, so every call is ignored, including
        // reset.
        if (translationRange == 0) return // no need to check-state if animation is not allowed
        if (resetState) {
            scrollUpDistance = 0
            scrollDownDistance = 0
            animator?.cancel()
            // translationY is snapped back to 0 only when a show or hide was applied, leaving an
            // untouched view alone.
            if (animType != AnimType.NONE) {
                hostView.translationY = 0f
                animType = AnimType.NONE
            }
            return
        }
        // scrolling up
        if (dy < 0) {
            scrollUpDistance += Math.abs(dy)
            // Reaching the threshold clears the opposite counter, so a later direction change must
            // build up a full 50 px again.
            if (scrollUpDistance >= SCROLL_THRESHOLD) {
                scrollDownDistance = 0
                if (animType != AnimType.SHOW) {
                    // While an animation runs the request is dropped and animType is left
                    // unchanged, so a later scroll event can retry it.
                    if (!isAnimating) {
                        animateTranslation(-translationRange, 0)
                        animType = AnimType.SHOW
                    }
                }
            }
        } // scrolling down
        else if (dy > 0) {
            scrollDownDistance += dy
            if (scrollDownDistance >= SCROLL_THRESHOLD) {
                scrollUpDistance = 0
                if (animType != AnimType.HIDE) {

                    if (!isAnimating) {
                        animateTranslation(0, -translationRange)
                        animType = AnimType.HIDE
                    }
                }
            }
        }
    }

    fun hide() {
        // Hides only from the shown state, never mid-animation, and never when the range is 0.
        if (animType != AnimType.SHOW || isAnimating || translationRange == 0) return
        animateTranslation(0, -translationRange)
        animType = AnimType.HIDE
    }

    fun animateTranslation(from: Int, to: Int) {
        animator = AnimatorUtil.AnimatorFactory.translateY(hostView, INDETERMINATE_ANIM_DURATION, null, from.toFloat(), to.toFloat())
        // Listeners are attached only when the animator has none, which avoids stacking duplicate
        // state and update listeners.
        if ((animator?.listeners?.size ?: 0) == 0) {
            animator?.addListener(AnimatorStateListener(this))
            animator?.addUpdateListener(AnimationUpdateHandler(this, to))
        }
        animator?.start()
    }

    enum class AnimType {
        RESTORE,
        HIDE,
        SHOW,
        NONE
    }

    companion object {

        private const val INDETERMINATE_ANIM_DURATION: Long = 450
        private const val SCROLL_THRESHOLD = 50
        const val DEFAULT_OFFSET = 0
    }

}
