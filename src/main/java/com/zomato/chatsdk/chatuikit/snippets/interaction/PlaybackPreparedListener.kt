/*
 * Applies the result of an asynchronous prepare. If the duration is known (not -1), it resets the
 * position, stores the duration and label, and marks the state stopped. It then starts playback if
 * autoplay was requested and the player is not already playing. An unknown duration changes
 * nothing.
 */
package com.zomato.chatsdk.chatuikit.snippets.interaction

import android.media.MediaPlayer
import com.zomato.chatsdk.chatuikit.helpers.TimeFormatter

class PlaybackPreparedListener(private val viewModel: ChatSdkAudioPlayerViewModel, private val autoPlay: Boolean) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        val duration = viewModel.mediaPlayer.duration
        if (duration != -1) {
            viewModel.playbackPosition.value = 0
            viewModel.duration.value = duration
            viewModel.timeLabel.value = TimeFormatter.format(duration.toLong())
            viewModel.playerState.value = -1

            if (autoPlay && !viewModel.mediaPlayer.isPlaying) {
                viewModel.play()
            }
        }
    }
}
