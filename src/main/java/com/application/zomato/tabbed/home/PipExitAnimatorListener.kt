/*
 * When the PiP exit animation ends, runs the given callback if one exists. Otherwise, when
 * checkPip is set and a non-container video is present, it resumes PIPViewModel playback; in every
 * other case it does nothing.
 */
package com.application.zomato.tabbed.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import pip.PIPViewModel

class PipExitAnimatorListener(
    val onEnd: (() -> Unit)?,
    val checkPip: Boolean,
    val activity: HomeActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when {
            onEnd != null -> {
                onEnd.invoke()
            }
            checkPip && activity.nonContainerVideoVM != null -> {
                PIPViewModel.viewModel?.let {
                    if (it.lastPlaybackState == 3) it.startPlayback()
                }
            }
            else -> {
            }
        }
    }
}
