/*
 * Requests and abandons transient audio focus on the music stream. It asks the listener to pause
 * on any focus change other than AUDIOFOCUS_GAIN or AUDIOFOCUS_GAIN_TRANSIENT.
 */
package com.zomato.ui.lib.organisms.snippets.video.ztorohelper.audiohelper

import android.content.Context
import android.media.AudioManager

class AudioFocusHelper constructor(
    context: Context, listener: AudioFocusCallback?) : AudioManager.OnAudioFocusChangeListener {

    /**
     * Fetched via the application context, so the passed context itself is not retained.
     */
    val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @Suppress("MemberVisibilityCanBePrivate")
    var listener: AudioFocusCallback? = listener

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {

            }
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
            }
            // Ducking is treated like a loss: playback pauses instead of lowering its volume.
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> listener?.pausePlayback()
            else -> listener?.pausePlayback()
        }
    }

    fun releaseFocus() {
        audioManager.abandonAudioFocus(this)
    }

    fun acquireFocus() {
        audioManager.requestAudioFocus(
            this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
    }
}
