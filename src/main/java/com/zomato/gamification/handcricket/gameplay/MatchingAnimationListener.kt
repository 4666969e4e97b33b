/*
 * Drives the matching screen each time the cycle animator ends. Normally it shows the next image
 * from the shared, wrapping index. Once the fragment holds a pending result, it shows that
 * result's image and text and schedules removal of the screen. The cycle animator is restarted in
 * both cases.
 */
package com.zomato.gamification.handcricket.gameplay

import android.animation.Animator
import android.animation.ObjectAnimator
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlin.jvm.internal.Ref

class MatchingAnimationListener(
    val fragment: HCGamePlayFragment,
    val cycleAnimator: ObjectAnimator,
    val imageView: ZRoundedImageView,
    val fadeAnimator: ObjectAnimator,
    val pulseAnimator: ObjectAnimator,
    val images: ArrayList<ImageData>,
    val imageIndex: Ref.IntRef
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        val pendingUpdate = fragment.pendingBottomImage

        // Once a result is pending, show it and leave the matching screen; otherwise keep cycling images
        if (pendingUpdate != null) {
            ViewUtils2.loadImageOrHide(imageView, pendingUpdate.first, null)
            fragment.rightPlayerContainerText?.text = pendingUpdate.second

            // With its listeners removed, the cycle animator's restart at the end of this method
            // is its last run and does not loop again.
            cycleAnimator.removeAllListeners()
            fadeAnimator.removeAllListeners()
            pulseAnimator.cancel()
            pulseAnimator.removeAllListeners()
            // Keeps the result on screen for 2000 ms before the matching screen is removed.
            fragment.mainHandler.postDelayed({
                fragment.removeMatchingScreen()
            }, 2000)
        } else {
            // With 4 images the shared index steps 0, 1, 2, 3, 0; other listeners holding the same
            // IntRef advance the same count.
            ViewUtils2.loadImageOrHide(imageView, ListUtils2.getOrNull(imageIndex.element, images), null)
            imageIndex.element = (imageIndex.element + 1) % images.size
        }
        cycleAnimator.start()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
