/*
 * Starts the wrapped player once its asynchronous preparation completes.
 */
package com.zomato.crystal.view

import android.media.MediaPlayer

class PreparedSoundListener(val soundPlayer: MediaPlayer) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        soundPlayer.start()
    }
}
