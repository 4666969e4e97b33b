/*
 * Keeps the showcase fragment's views in step with the video player through player callbacks.
 * While the player buffers it pauses the progress animator and shows the spinner; once it is ready
 * it fades the thumbnail out and the video in, then resumes progress. On the first rendered frame
 * it sizes the progress animator to the video's length and starts it. All of this state lives in
 * public fields of MediaShowCaseFragment that this class reads and writes.
 */
package com.application.zomato.newRestaurant.view.fragments

import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.b

import com.google.android.exoplayer2.Player
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM

class CookVideoVM(val fragment: MediaShowCaseFragment) : NonContainerVideoAllControlsType1VM(null) {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                // The animator is null when the data does not ask for a progress bar, so every
                // call on it is null-safe.
                fragment.progressAnimator?.pause()
                fragment.bufferingIcon.visibility = View.VISIBLE
            }
            Player.STATE_READY -> {
                // The thumbnail is set to GONE only at the end of its 300 ms fade, so the player
                // is not uncovered before the fade has run.
                fragment.everydayCookImage.animate().apply {
                    alpha(0f)
                    duration = MediaShowCaseFragment.IMAGE_DURATION
                    withEndAction { fragment.everydayCookImage.visibility = View.GONE }
                    start()
                }

                fragment.everydayCookVideo.animate().apply {
                    alpha(MediaShowCaseFragment.ALPHA_TO)
                    duration = MediaShowCaseFragment.DISH_DURATION
                    withEndAction(b(fragment, 11))
                    start()
                }
                fragment.progressAnimator?.resume()
                fragment.bufferingIcon.visibility = View.GONE
            }
        }
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()

        // A repeated first frame tracks the impression and closes the screen.
        if(fragment.firstFrameRendered) {
            fragment.trackImpression(true)
            (fragment.activity as? ComponentActivity)?.onBackPressed()
        }

        // Set after the check, so the first call only records the frame and a later call takes the
        // branch above.
        fragment.firstFrameRendered = true

        // The duration must be known and positive, and progressStarted keeps a later first-frame
        // callback from restarting the bar.
        if (fragment.videoPlayerVm != null && fragment.videoPlayerVm?.getVideoDuration() != null && fragment.videoPlayerVm?.getVideoDuration()!! > 0L && !fragment.progressStarted) {
            fragment.progressAnimator?.duration = fragment.videoPlayerVm?.getVideoDuration() ?: 0L
            // Posting to the bar's queue runs the start on the UI thread after the current
            // callback returns.
            fragment.cookProgressBar.post { fragment.progressAnimator?.start() }
            fragment.progressStarted = true
        }
    }
}
