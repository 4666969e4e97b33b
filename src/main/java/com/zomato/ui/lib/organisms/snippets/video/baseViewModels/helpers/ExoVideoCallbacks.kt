/*
 * Declares the player-side callbacks a video view model implements on top of ExoPlayerEvents:
 * errors, buffering, seek start, playback end, and auto-play and mute changes. It also exposes an
 * optional rendered listener that receives the data, the total duration and a quality string.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import com.google.android.exoplayer2.ExoPlaybackException
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ExoPlayerEvents

interface ExoVideoCallbacks : ExoPlayerEvents {
    fun handlePlayerError(error: ExoPlaybackException): Boolean
    fun onBufferingChanged(isBuffering: Boolean)
    fun getOnRenderedListener(): ((data: BaseVideoData, totalDuration: Long, videoQuality: String) -> Unit)?
    fun onSeekStarted()
    fun videoPlaybackEnded()
    fun onAutoPlayChanged(autoPlay: Boolean)
    fun onMuteChanged(muted: Boolean)
}
