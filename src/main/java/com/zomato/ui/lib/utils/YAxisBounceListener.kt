/*
 * When the watched animation ends, this starts an AnimatorUtil Y-translation of the image with a
 * BounceInterpolator, passing 700 and 0f. Android also calls onAnimationEnd after a cancel, so the
 * bounce runs then too.
 */
package com.zomato.ui.lib.utils

import android.animation.Animator
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class YAxisBounceListener(view: ZRoundedImageView) : Animator.AnimatorListener {

    private val imageView: ImageView = view

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        AnimatorUtil.translateY(imageView, 700, BounceInterpolator(), 0f).start()

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
 
    }
}
