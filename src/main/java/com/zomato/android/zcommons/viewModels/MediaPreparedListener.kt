/*
 * Reacts to a MediaPlayer becoming prepared, for one of two targets chosen by mode:
 * UPDATE_MEDIA_DATA fills an AudioPlayerViewModel's position, seek range and time text and marks
 * it ready, while any other mode marks an InteractiveSnippetType1's data as media-prepared.
 */
package com.zomato.android.zcommons.viewModels

import android.media.MediaPlayer
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import kotlin.math.ceil

/**
 * target is cast according to mode, so a mode that does not match the target's type throws
 * ClassCastException.
 */
class MediaPreparedListener(val target: Any, val mode: Int) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer?) {
        when (mode) {
            UPDATE_MEDIA_DATA -> {
                val viewModel = target as AudioPlayerViewModel
                val duration = viewModel.mediaPlayer.duration
                // With -1 (unknown duration) nothing is set and isReady is left unchanged; 61200
                // ms is rounded up and shows as 62 seconds.
                if (duration != -1) {
                    viewModel.positionLiveData.value = 0
                    viewModel.seekToEvent.value = duration
                    viewModel.timeText.value =
                        TimelineViewHelper.formatDuration(
                            ceil(duration.div(1000.0))
                                .toLong()
                        )
                    viewModel.isReady = true
                }
            }
            else -> {
                val data: InteractiveSnippetDataType1? = (target as InteractiveSnippetType1).data
                data?.setMediaPrepared(true)
            }
        }
    }

    companion object {
        const val UPDATE_MEDIA_DATA: Int = 0
    }
}
