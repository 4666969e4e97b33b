/*
 * When the watched animation ends, this plays AnimatorUtil's scale X and scale Y animations
 * together, passing 700 and 1f, and the other callbacks do nothing. Android calls onAnimationEnd
 * after a cancel as well.
 */
package com.zomato.ui.lib.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class ZAxisBounceListener(view: ZRoundedImageView) : Animator.AnimatorListener{

    private val imageView: ImageView = view
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        val animatorSet = AnimatorSet()
        // An interpolator set on an AnimatorSet is applied to each child animation, so both axes
        // bounce in step.
        animatorSet.interpolator = BounceInterpolator()
        animatorSet.playTogether(
            AnimatorUtil.animateScaleX(imageView, 700, 1f),
            AnimatorUtil.animateScaleY(imageView, 700, 1f)
        )
        animatorSet.start()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
