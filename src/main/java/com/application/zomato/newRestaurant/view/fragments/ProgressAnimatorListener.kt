/*
 * Keeps the showcase's progress animation looping while its video plays. Each time the animator
 * ends, it is started again, but only if the fragment's current video data reports that it is
 * playing.
 */
package com.application.zomato.newRestaurant.view.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

class ProgressAnimatorListener(private val fragment: MediaShowCaseFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        // No Op
    }

    override fun onAnimationEnd(animation: Animator) {
        handleProgressAnimationRestart(fragment.progressAnimator, fragment.videoPlayerVm?.videoData)
    }

    override fun onAnimationCancel(animation: Animator) {
        // No Op
    }

    override fun onAnimationStart(animation: Animator) {
        // No Op
    }

    private fun handleProgressAnimationRestart(progressAnimator: ObjectAnimator?, videoData: BaseVideoData?) {
        // A stopped, missing or unknown video state leaves the animator ended. The animator and
        // video data are read from the fragment when the animation ends, not captured beforehand.
        if (videoData?.isPlaying == true) {
            progressAnimator?.start()
        }
    }
}
