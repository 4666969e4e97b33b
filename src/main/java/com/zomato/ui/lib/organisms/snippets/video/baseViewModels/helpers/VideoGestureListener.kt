/*
 * Maps taps on the video to control actions for a VideoControlsCallbacks that must be a
 * VideoAllControlsType1VM, since every path casts to it. A double tap on the left band rewinds and
 * one on the right band forwards. Either way the controls are shown, the matching indicator
 * pulses, the listener fires and the controls are scheduled to hide. The middle band and the
 * locked state fall back to single-tap handling, which toggles playback or shows the controls.
 * Both handlers first send playerState 0 to onPlayerStateTap, and both consume every event.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import android.view.GestureDetector
import android.view.MotionEvent
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import kotlin.math.max
import kotlin.math.min

class VideoGestureListener(val controls: VideoControlsCallbacks) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        val wasError = (controls as VideoAllControlsType1VM).playerState

        if (wasError == 0) {
            (controls as VideoAllControlsType1VM).onPlayerStateTap()
            return true
        }

        // Locked controls ignore the zones and treat the double tap as one single tap.
        if (controls.isLocked()) {
            onSingleTapConfirmed(e)
            return true
        }

        // A double tap on the left part rewinds and on the right part forwards by 10 seconds
        val eventX = e.x
        // Zones are fractions of the screen width. On a 1080 px wide screen the rewind band is x
        // below 432 and the forward band is x above about 647, leaving the middle to single-tap
        // handling.
        val rewindWidth = (controls as VideoAllControlsType1VM).playerHost?.getPlayerView()?.context?.let { ViewUtils.getScreenWidth(it) / 2.5f } ?: -1f
        val forwardWidth = (controls as VideoAllControlsType1VM).playerHost?.getPlayerView()?.context?.let { ViewUtils.getScreenWidth(it) / 1.67f } ?: -1f
        when {
            eventX < rewindWidth -> {
                (controls as VideoAllControlsType1VM).showControls()
                controls.getFadeAnimator()?.pulseFirst()
                controls.getOnRewindListener()?.invoke(controls.getSeekbarState())
                // Seeks back 10 s, clamped at 0: from 7000 ms it goes to 0.
                val currentPosition = (controls as VideoAllControlsType1VM).playable?.getLatestPlaybackInfo()?.positionMs ?: 0L
                (controls as VideoAllControlsType1VM).playable?.seekTo(max(currentPosition - 10000, 0L))
                (controls as VideoAllControlsType1VM).scheduleControlsHide()
                (controls as VideoAllControlsType1VM).onSeekCompleted()
            }
            eventX > forwardWidth -> {
                (controls as VideoAllControlsType1VM).showControls()
                controls.getFadeAnimator()?.pulseSecond()
                controls.getOnForwardListener()?.invoke(controls.getSeekbarState())
                val currentPosition = (controls as VideoAllControlsType1VM).playable?.getLatestPlaybackInfo()?.positionMs ?: 0L
                (controls as VideoAllControlsType1VM).playable?.let {
                    // Seeks forward 10 s, clamped at the duration: at 55000 ms of 60000 it stops
                    // at 60000.
                    it.seekTo(min(currentPosition + 10000, it.getDuration()))
                }
                (controls as VideoAllControlsType1VM).scheduleControlsHide()
                (controls as VideoAllControlsType1VM).onSeekCompleted()
            }
            else -> {
                onSingleTapConfirmed(e)
            }
        }
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val wasError = (controls as VideoAllControlsType1VM).playerState

        if (wasError == 0) {
            (controls as VideoAllControlsType1VM).onPlayerStateTap()
            return true
        }

        // When the host reports playing, the player's own state decides between pause and resume.
        // Otherwise the tap only shows the controls and schedules their hiding.
        return if (controls.isPlaying()) {
            val isPlaying = (controls as VideoAllControlsType1VM).playable?.isPlaying() == true
            if (isPlaying) {
                controls.pausePlayback()
            } else {
                controls.resumePlayback()
            }
            true
        } else {
            (controls as VideoAllControlsType1VM).showControls()
            (controls as VideoAllControlsType1VM).scheduleControlsHide()
            true
        }
    }
}
