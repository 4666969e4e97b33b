package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

/**
 * Plays or pauses a controls view model and reports the change, as a tap on play/pause does.
 */
object VideoPlaybackHelper {
    fun updatePlaybackState(callbacks: VideoControlsCallbacks, play: Boolean) {
        VideoControlsCallbacks.PlaybackStateHandler.applyPlayState(callbacks, play)
    }
}
