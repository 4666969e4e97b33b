/*
 * Animates a video overlay in three ways. animateAlpha fades one view in or out and toggles its
 * visibility, pulseFirst and pulseSecond hand two indicator views to ViewAnimations, and
 * playAnimations runs a fade-in with a delayed fade-out as one AnimatorSet. The set is kept in a
 * field, so a call made while it still runs is ignored.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class FadeAnimatorImpl(
    val view: View,
    val firstView: View,
    val secondView: View
) : FadeAnimator {
    /**
     * Holds the last set started by playAnimations; null until the first call.
     */
    var animatorSet: AnimatorSet? = null
    override fun animateAlpha(alpha: Float) {
        view.animate()
            .alpha(alpha)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Made visible at the start of a fade-in so the alpha change can be seen;
                    // other target values leave visibility alone.
                    if (alpha == 1f) {
                        view.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Only a full fade to 0 sets GONE, and only after the animation ends.
                    if (alpha == 0f) {
                        view.visibility = View.GONE
                    }
                }
            })
            .setDuration(200)
            .start()
    }

    override fun pulseFirst() {
        ViewAnimations.pulseView(firstView)
    }

    override fun pulseSecond() {
        ViewAnimations.pulseView(secondView)
    }

    override fun playAnimations(pulseDuration: Long, startDelay: Long) {
        // A running sequence is left to finish rather than restarted.
        if (animatorSet?.isRunning == true) return
        animatorSet?.cancel()
        animatorSet = null
        animatorSet = AnimatorSet()
        val alphaLight = AnimatorUtil.fadeIn(view, pulseDuration)
        val alphaLight2 = AnimatorUtil.fadeOut(view, pulseDuration, true)
        // Both animators start together, so the fade-out waits startDelay. With the defaults the
        // view fades in over 200 ms and starts fading out at 2000 ms.
        alphaLight2.startDelay = startDelay
        animatorSet?.playTogether(alphaLight, alphaLight2)
        animatorSet?.start()
    }
}
