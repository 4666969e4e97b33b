/*
 * Resets the shared AudioPlayerViewModel once playback ends, stopping queued seekbar updates,
 * rewinding the position to 0 and setting playbackState to -1.
 */
package com.zomato.android.zcommons.viewModels

import android.media.MediaPlayer
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import kotlin.math.ceil

class AudioCompletionListener(val viewModel: AudioPlayerViewModel) :
    MediaPlayer.OnCompletionListener {

    override fun onCompletion(player: MediaPlayer?) {
        val duration = viewModel.mediaPlayer.duration

        // Remove pending seekHandler callbacks
        viewModel.seekbarHandler.removeCallbacksAndMessages(null)

        // A duration of -1 means none is known; otherwise it is rounded up to whole seconds, so
        // 2500 ms shows as 3.
        if (duration != -1) {
            viewModel.timeText.value =
                TimelineViewHelper.formatDuration(
                    ceil(duration.div(1000.0)).toLong()
                )
        }
        viewModel.positionLiveData.value = 0
        viewModel.playbackState.value = -1
    }

}
