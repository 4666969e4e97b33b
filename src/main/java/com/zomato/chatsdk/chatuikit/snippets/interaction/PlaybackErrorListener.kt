/*
 * Turns any MediaPlayer error into state -2, so the next togglePlayback sends a fresh play
 * request. It reports the error to analytics unless it is the unknown/system pair. Returning true
 * marks the error as handled, so the completion listener is not called.
 */
package com.zomato.chatsdk.chatuikit.snippets.interaction

import android.media.MediaPlayer

class PlaybackErrorListener(private val viewModel: ChatSdkAudioPlayerViewModel) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (what != MediaPlayer.MEDIA_ERROR_UNKNOWN || extra != MediaPlayer.MEDIA_ERROR_SYSTEM) {
            viewModel.analyticsEvents.value = Pair(
                    "AUDIO_EVENT_PLAY_FAILED",
                    hashMapOf(
                            Pair("mp", mp.toString()),
                            Pair("what", what.toString()),
                            Pair("extra", extra.toString())
                    )
            )
        }
        viewModel.playerState.value = -2
        return true
    }
}
