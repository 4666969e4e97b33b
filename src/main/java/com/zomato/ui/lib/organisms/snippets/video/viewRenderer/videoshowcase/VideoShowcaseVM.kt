/*
 * View model for a showcase video that shows only fade-animated controls: the seekbar, title and
 * footer stay hidden. Pause, resume and watch tracking set the paused flag and timestamps on the
 * wrapped viewModel before handing off to the base class or to the play-state handler. Playable
 * and focus changes are always forwarded as false. When playback ends, a weakly held renderer
 * callback is told the video completed, but only if checkPlayable allows it.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

import android.view.View
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoViewModel
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.FadeAnimator
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.FadeAnimatorImpl
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoControlsCallbacks
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import java.lang.ref.WeakReference

class VideoShowcaseVM(
    controlsViewGroup: View,
    rewindIcon: View,
    forwardIcon: View,
    listener: VideoEventListener? = null,
    var vrReference: WeakReference<VideoShowcaseVR.VideoPlaybackInteraction>? = null
) : BaseVideoViewModel(listener) {

    var videoTitle: String = ""
    var videoId: String? = ""
    /**
     * Gate checked when playback ends; by default it lets the completion callback run.
     */
    var checkPlayable: () -> Boolean = { true }
    private val showcaseFadeAnimator: FadeAnimator = FadeAnimatorImpl(controlsViewGroup, rewindIcon, forwardIcon)
    override fun getFadeAnimator(): FadeAnimator = showcaseFadeAnimator
    /**
     * Returns false, so touches are never consumed here and they pass on to the views underneath.
     */
    override var touchListener: View.OnTouchListener = View.OnTouchListener { _, _ -> false }

    override val seekbarVisibility: Int
        get() = View.GONE

    override val titleVisibility: Int
        get() = View.GONE

    override val footerVisibility: Int
        get() = View.GONE

    override fun pausePlayback() {
        viewModel?.isPaused = true
        VideoControlsCallbacks.PlaybackStateHandler.applyPlayState(this, false)
    }

    override fun onPlayableChanged(playable: Boolean) {
        // The incoming value is ignored, and the base class always receives false.
        super.onPlayableChanged(false)
    }

    override fun resumePlayback() {
        viewModel?.isPaused = false
        VideoControlsCallbacks.PlaybackStateHandler.applyPlayState(this, true)
    }

    override fun stopWatchTracking() {
        // The end time is stamped before the base class runs, so it can use it when tracking
        // stops.
        viewModel?.endWatchTime = System.currentTimeMillis()
        viewModel?.isPaused = true
        super.stopWatchTracking()
    }

    override fun startWatchTracking() {
        viewModel?.startWatchTime = System.currentTimeMillis()
        viewModel?.isPaused = false
        super.startWatchTracking()
    }

    override fun onFocusChanged(playable: Boolean) {
        // As with onPlayableChanged, the base class always receives false.
        super.onFocusChanged(false)
    }

    override fun videoPlaybackEnded() {
        if(checkPlayable())
            // The reference is weak, so nothing is called once the receiver has been collected.
            vrReference?.get()?.onVideoCompleted(videoId, videoTitle)
        super.videoPlaybackEnded()
    }
}
