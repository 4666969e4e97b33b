/*
 * Sizes an ImageView from a Lottie view's height after layout, once: the image gets 64% of that
 * height and sits at the bottom centre of a FrameLayout.
 */
package com.zomato.gamification.trivia.lobby

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

internal class ImageHeightLayoutListener(
    private val lottieView: ZLottieAnimationView,
    private val imageView: ImageView
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so the layout pass caused by the new params does not run this again; a 500
        // px Lottie view gives a 320 px tall image.
        view.removeOnLayoutChangeListener(this)
        val height = (lottieView.height * 0.64).toInt()
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height).apply { gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL }
        imageView.layoutParams = layoutParams
    }
}
