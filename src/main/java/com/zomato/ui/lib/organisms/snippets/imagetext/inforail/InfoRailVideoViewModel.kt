/*
 * Drives playback controls for a rail item's video on top of BaseVideoViewModel, with autoplay
 * turned off in both canAutoPlay and setAutoPlay. Pausing and resuming set the shared paused flag
 * and toggle the binding's logo image and overlay together. Mute toggles are reported through
 * onSoundToggle, and isReady is changed only through setReady.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import android.view.View
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.databinding.VideoControlsWithTextBinding
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoViewModel
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoControlsCallbacks
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener

class InfoRailVideoViewModel(
    private val binding: VideoControlsWithTextBinding,
    listener: VideoEventListener?
) : BaseVideoViewModel(listener) {

    override fun canAutoPlay(): Boolean = false

    /**
     * Told when the sound is toggled, with the video and the playback position (ms) at the
     * toggle; the rail item tracks it with the current sound state.
     */
    var onSoundToggle: ((BaseVideoData, Long) -> Unit)? = null

    /** Set once the rail item has bound this model to its views and player. */
    var isReady: Boolean = false
        private set

    fun setReady(ready: Boolean) {
        isReady = ready
    }

    override fun onMuteToggled(value: Boolean) {
        super.onMuteToggled(value)
        // Reported only when videoData is set, with the position read after super has handled the
        // toggle.
        videoData?.let { onSoundToggle?.invoke(it, getPlaybackInfo().positionMs) }
    }

    /**
     * The argument is ignored and false is passed up, so callers cannot switch autoplay on.
     */
    override fun setAutoPlay(isAutoPlay: Boolean) {
        super.setAutoPlay(false)
    }

    /**
     * Unlike pauseAndShowOverlay, this also hides the player's overlay frame and applies the
     * paused state itself instead of calling super.
     */
    override fun pauseAndShowThumbnail() {
        viewModel?.isPaused = true
        binding.videoBaseBinding?.playerView?.overlayFrameLayout?.visibility = View.GONE
        binding.logoImage.visibility = View.VISIBLE
        binding.overlay.visibility = View.VISIBLE
        VideoControlsCallbacks.PlaybackStateHandler.applyPlayState(this, false)
    }

    /**
     * Mirror of pauseAndShowThumbnail: it restores the overlay frame, hides the logo and overlay,
     * and applies the playing state.
     */
    override fun resumePlayback() {
        viewModel?.isPaused = false
        binding.videoBaseBinding?.playerView?.overlayFrameLayout?.visibility = View.VISIBLE
        binding.logoImage.visibility = View.GONE
        binding.overlay.visibility = View.GONE
        VideoControlsCallbacks.PlaybackStateHandler.applyPlayState(this, true)
    }

    /**
     * The paused flag and visibility are set before delegating to super.
     */
    override fun pauseAndShowOverlay() {
        viewModel?.isPaused = true
        binding.logoImage.visibility = View.VISIBLE
        binding.overlay.visibility = View.VISIBLE
        super.pauseAndShowOverlay()
    }

    override fun resumeAndHideOverlay() {
        viewModel?.isPaused = false
        binding.logoImage.visibility = View.GONE
        binding.overlay.visibility = View.GONE
        super.resumeAndHideOverlay()
    }
}
