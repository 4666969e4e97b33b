package com.library.zomato.ordering.fullScreenVideoType1.domain

import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data

class FullScreenVideoSnippetVM(
    playerView: PlayerView,
    videoData: VideoAllControlsType1Data,
    playbackInfo: PlaybackInfo,
    var listener: Listener?
) : NonContainerVideoAllControlsType1VM(
    playerView,
    videoData,
    playbackInfo,
    listener
) {

    /**
     * Null until the first position update and whenever the position is unknown.
     */
    var currentSecond: Int? = null

    /**
     * Told the video's data and the playback position (ms) after each mute toggle.
     */
    var onSoundToggle: ((BaseVideoData, Long) -> Unit)? = null

    /**
     * Set by the page; run when the player's close control asks to leave the page.
     */
    var onCloseRequested: (() -> Unit)? = null

    fun onCloseClicked() {
        onCloseRequested?.invoke()
    }

    /**
     * Touch handler the page puts on the bottom controls; null leaves them with their own handling.
     */
    var menuTouchListener: android.view.View.OnTouchListener? = null

    override fun onMuteToggled(value: Boolean) {
        super.onMuteToggled(value)
        videoData?.let { onSoundToggle?.invoke(it, getPlaybackInfo().positionMs) }
    }

    /**
     * Reports the last whole second after each progress tick; skipped while currentSecond is null.
     */
    override fun onProgressUpdated() {
        super.onProgressUpdated()
        currentSecond?.let { second ->
            listener?.onIndexChanged(second)
        }
    }

    interface Listener : VideoEventListener {
        fun onPlaybackStarted()
        fun onIndexChanged(index: Int)
    }

    override fun onPlaybackPositionChanged(positionMs: Long?) {
        // Position arrives in milliseconds; only whole seconds are tracked
        currentSecond = if (positionMs != null) (positionMs / 1000).toInt() else null
        // Fires on every position update with a known position, not once, until playback
        // completes.
        if (!isPlaybackCompleted && currentSecond != null && listener != null) {
            listener?.onPlaybackStarted()
        }
        // Local state is set first so the parent sees an updated currentSecond.
        super.onPlaybackPositionChanged(positionMs)
    }

    override fun onPauseClicked() {
        // The paused flag is set before delegating so the parent's handling sees the new state.
        videoData?.isPaused = true
        super.onPauseClicked()
    }

    override fun onPlayClicked() {
        videoData?.isPaused = false
        super.onPlayClicked()
    }

    override fun pausePlayback() {
        videoData?.isPaused = true
        super.pausePlayback()
    }

    override fun resumePlayback() {
        videoData?.isPaused = false
        super.resumePlayback()
    }

}
