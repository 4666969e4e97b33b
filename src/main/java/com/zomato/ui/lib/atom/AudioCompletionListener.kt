package com.zomato.ui.lib.atom

import android.media.MediaPlayer

/**
 * The unlock sound plays once: when it ends, the button's player is released.
 */
class AudioCompletionListener(private val button: ZUnlockButton) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        button.releaseMediaPlayer()
    }
}
