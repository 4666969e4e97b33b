/*
 * Cycles through a list of images on one view by restarting the same animator after each run. On
 * each restart it loads the image at a shared index and then advances that index.
 */
package com.zomato.gamification.handcricket.gameplay

import android.animation.Animator
import android.animation.ObjectAnimator
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlin.jvm.internal.Ref

class ImageCycleAnimatorListener(
    private val imageView: ZRoundedImageView,
    private val images: ArrayList<ImageData>,
    private val imageIndex: Ref.IntRef,
    private val animator: ObjectAnimator
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        ViewUtils2.loadImageOrHide(imageView, ListUtils2.getOrNull(imageIndex.element, images), null)
        // The index wraps to the start, so with 3 images it runs 0, 1, 2, 0.
        imageIndex.element = (imageIndex.element + 1) % images.size

        // Clearing the delay means only the first run waits; every later cycle restarts at once.
        animator.startDelay = 0
        animator.start()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
