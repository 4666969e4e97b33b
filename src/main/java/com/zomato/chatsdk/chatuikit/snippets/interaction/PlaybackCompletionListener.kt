/*
 * Handles the end of playback. It stops the once-a-second ticker and shows the full duration in
 * the label. It then rewinds both the player and the UI position to 0, sets the state to stopped
 * (-1), and reports a stop event with the path given at prepare time.
 */
package com.zomato.chatsdk.chatuikit.snippets.interaction

import android.media.MediaPlayer
import com.zomato.chatsdk.chatuikit.helpers.TimeFormatter

class PlaybackCompletionListener(private val viewModel: ChatSdkAudioPlayerViewModel, private val filePath: String) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        with(viewModel.seekbarHandler) {
            removeCallbacksAndMessages(null)
        }
        timeLabelUpdate()
        with(viewModel.mediaPlayer) {
            seekTo(0)
        }
        viewModel.playbackPosition.value = 0
        viewModel.playerState.value = -1
        viewModel.analyticsEvents.value = Pair("AUDIO_EVENT_STOP", hashMapOf(Pair("file_path", filePath)))
    }

    private fun timeLabelUpdate() {
        viewModel.timeLabel.value = TimeFormatter.format(viewModel.duration.value?.toLong() ?: 0)
    }
}
