/*
 * Maps each observed integer playback state onto the audio bubble's controls. It sets the play
 * button's icon text and which of the play button, stop button and progress bar are visible. It
 * also installs a new seek bar touch listener built from the same state.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

internal class PlaybackStateObserver<T>(private val bubble: AudioBubble) : Observer<T> {
    override fun onChanged(t: T) {
        val state = t as Int?
        when (state) {
            // State 1 shows the pause icon and is the only state that reports the bubble's audio
            // data to the interaction callback.
            1 -> {
                bubble.playButton?.text = AtomicLibGlobals.getString(R.string.icon_font_mer_pause)
                bubble.audioData?.let { bubble.interaction?.onAudioBubbleUpdated(it) }
                bubble.playButton?.visibility = View.VISIBLE
                bubble.stopButton?.visibility = View.GONE
                bubble.progressBar?.visibility = View.GONE
            }

            // State 99 hides the play button, shows the stop button and progress bar, and leads to
            // seek bar touches being consumed.
            99 -> {
                bubble.playButton?.text =
                    AtomicLibGlobals.getString(R.string.icon_font_square_box)
                bubble.playButton?.visibility = View.GONE
                bubble.stopButton?.visibility = View.VISIBLE
                bubble.progressBar?.visibility = View.VISIBLE
            }

            -2 -> {
                bubble.playButton?.text =
                    AtomicLibGlobals.getString(R.string.icon_font_download)
                bubble.playButton?.visibility = View.VISIBLE
                bubble.stopButton?.visibility = View.GONE
                bubble.progressBar?.visibility = View.GONE
            }

            else -> {
                bubble.playButton?.text = AtomicLibGlobals.getString(R.string.icon_font_play)
                bubble.playButton?.visibility = View.VISIBLE
                bubble.stopButton?.visibility = View.GONE
                bubble.progressBar?.visibility = View.GONE
            }
        }

        // Blocks or allows seek bar touches depending on the current state.
        bubble.seekBar?.setOnTouchListener(StateTouchListener(state))
    }
}
