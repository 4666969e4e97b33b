/*
 * Describes what the on-screen video controls need from their host. That covers auto-hide
 * runnables and lock state, the fade animator, playback and seek commands, listener getters for
 * rewind, forward, single tap, skip and seek, and the seekbar state. PlaybackStateHandler turns a
 * play or pause request into view model calls and reports it through VideoPlaybackReporter.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

interface VideoControlsCallbacks : ZExoSeekbar.SeekbarListener {
    // AutoHide controls variables and methods
    fun getAutoHideControls(): Boolean
    fun getHideControlsRunnable(): Runnable?
    fun getShowControlsRunnable(): Runnable?
    fun setShowingControls(showing: Boolean)
    fun isLocked(): Boolean
    fun isControlsLocked(): Boolean
    fun getFadeAnimator(): FadeAnimator?

    fun pausePlayback()
    fun resumePlayback()
    fun seekTo(position: Long?)

    fun getOnRewindListener(): ((seekbarState: ZExoSeekbar.SeekbarState?) -> Unit)?
    fun getOnForwardListener(): ((seekbarState: ZExoSeekbar.SeekbarState?) -> Unit)?
    fun getOnSingleTapListener(): ((seekbarState: ZExoSeekbar.SeekbarState?) -> Unit)?

    fun getSeekbarState(): ZExoSeekbar.SeekbarState?
    fun getOnSkipListener(): ((seekbarState: ZExoSeekbar.SeekbarState?) -> Unit)?
    fun getOnSeekListener(): ((data: BaseVideoData, position: Long) -> Unit)?

    fun isPlaying(): Boolean

    fun showError(message: String)
    fun setFullScreen(fullScreen: Boolean)
    fun setSeekbarState(seekbarState: ZExoSeekbar.SeekbarState?)

    object PlaybackStateHandler {
        // The callbacks must actually be a VideoAllControlsType1VM; any other implementation makes
        // the cast throw ClassCastException.
        fun applyPlayState(callbacks: VideoControlsCallbacks, play: Boolean) {
            val vm = callbacks as VideoAllControlsType1VM
            // The paused flag on the data, when data exists, is set to the inverse of play before
            // the player is touched.
            vm.viewModel?.isPaused = !play
            if (play) {
                // On play, the container is told of the manual play before playVideo runs. Both
                // play and pause are reported with seekCause false.
                vm.playable?.container?.onManualPlay()
                val vmType1 = callbacks as VideoAllControlsType1VM
                vmType1.playVideo()
                VideoPlaybackCallbacks.VideoPlaybackReporter.trackPlayState(vmType1, true, false)
            } else {
                val vmType1 = callbacks as VideoAllControlsType1VM
                vmType1.pauseVideo()
                VideoPlaybackCallbacks.VideoPlaybackReporter.trackPlayState(vmType1, false, false)
            }
        }
    }
}
