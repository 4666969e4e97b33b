/*
 * Runs when the picture-in-picture dismiss animation ends. It either releases both video players
 * or only stops their playback, and then hides the view in both cases.
 */
package com.application.zomato.tabbed.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class PipDismissAnimatorListener(
    val releaseVideos: Boolean,
    val activity: HomeActivity,
    val status: HomeActivity.PIPDismissStatus,
    val view: View
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (releaseVideos) {
            // The dismiss click is tracked only when both video view models are present.
            if (activity.nonContainerVideoVM != null && activity.alternateVideoVM != null) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackButtonClick(
                    activity.mediaOverlay?.dismissButton,
                    mapOf(
                        "var2" to activity.isAlternateTab.toString(),
                        "var3" to activity.getPlaybackPositionMs().toString(),
                        "var4" to status.toString()
                    )
                )
            }
            activity.nonContainerVideoVM?.releasePlayer()
            activity.alternateVideoVM?.releasePlayer()
            // Both references are cleared after release, so later null checks on them treat the
            // players as gone.
            activity.nonContainerVideoVM = null
            activity.alternateVideoVM = null
        } else {
            // Without release, playback stops but the view models are kept.
            activity.nonContainerVideoVM?.onPlaybackStopped()
            activity.alternateVideoVM?.onPlaybackStopped()
        }
        view.visibility = View.GONE
    }
}
