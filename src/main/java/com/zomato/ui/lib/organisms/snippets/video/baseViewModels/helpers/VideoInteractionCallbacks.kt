/*
 * Declares the user-interaction callbacks a video view model handles, such as clicks, play, pause,
 * seek completion, mute toggles, replay and release, and the non-null play and pause listeners it
 * exposes.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

interface VideoInteractionCallbacks {
    fun onVideoClicked()
    fun onPlayClicked()
    fun onPause()
    fun onPlayingChanged(isPlaying: Boolean)
    fun onControlsShown()
    fun onSeekCompleted()
    fun onMuteToggled()
    fun onReplay(): Unit?
    fun onPlayerReleased()
    fun getOnPlayListener(): ((data: BaseVideoData) -> Unit)
    fun getOnPauseListener(): ((data: BaseVideoData) -> Unit)
}
