/*
 * Fades in the fragment's overlay and root views when the toggle slide starts, and 200 ms after
 * the slide ends posts a runnable built from the fragment and the animator to the main thread. The
 * fragment's animationStarted flag links both callbacks: the fade runs once while the flag is
 * false, and the delayed post happens only once the flag is set.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Looper
import android.view.View
import com.zomato.commons.helpers.HandlerUtils

class StoryAnimatorListener(val fragment: ZStoryFragmentType4, val animator: ObjectAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        with(fragment) {
            if (!animationStarted) {
                binding!!.overlayView.apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                    // With an animationDuration of 400 the overlay fades over 300 ms and the root
                    // over 350 ms, so both finish before the slide does; setListener(null) clears
                    // any listener left on the view's reused property animator.
                    animate().alpha(1f).setDuration(animationDuration - 100).setListener(null)
                }
                binding!!.rootView.apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate().alpha(1f).setDuration(animationDuration - 50).setListener(null)
                }
                animationStarted = true
            }
        }

    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (fragment.animationStarted) {
            HandlerUtils.createHandler(Looper.getMainLooper()).postDelayed(
                    androidx.camera.camera2.internal.MultiTaskRunnable(26, fragment, animator),
                    200L,
            )
        }
    }
}
