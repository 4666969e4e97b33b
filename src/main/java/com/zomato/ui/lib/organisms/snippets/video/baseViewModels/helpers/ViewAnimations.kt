/*
 * Pulses an indicator view for about one second. A view-animation set fades it in from its current
 * alpha and then out, switching it VISIBLE at the start and GONE at the end. Meanwhile a property
 * animator scales its width to 1.2 and back in step.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet

object ViewAnimations {

    fun pulseView(view: View?) {
        if (view == null) {
            return
        }
        // Clearing any running animation lets a repeated pulse start over instead of overlapping.
        view.clearAnimation()
        val animationSet = AnimationSet(true)
        val fadeInAnimation = AlphaAnimation(view.alpha, 1f).apply {
            duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
            // The offset places the fade-out right after the fade-in: 0 to 500 ms fades in, 500 to
            // 1000 ms fades out.
            startOffset = 500
            duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {}
            })
        }
        animationSet.apply {
            addAnimation(fadeInAnimation)
            addAnimation(fadeOutAnimation)
        }

        view.run {
            startAnimation(animationSet)
            // Width scale is reset to 1 so every pulse grows from the same size, even if a
            // previous pulse was cut short.
            scaleX = 1.0f
            animate().scaleX(1.2f).setDuration(500).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    view.scaleX = 1.2f
                    // The listener is cleared because a view's property animator keeps its
                    // listener. Left in place, the end of this shrink would fire it again and
                    // restart the step endlessly.
                    view.animate()
                        .scaleX(1f)
                        .setDuration(500)
                        .setListener(null)
                        .start()
                }
            }).start()
        }
    }
}
