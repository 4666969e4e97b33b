/*
 * Releases the fragment's media player when playback ends; PlayOrderSoundWithTimeout uses it with
 * the asynchronously prepared player.
 */
package com.zomato.crystal.view

import android.media.MediaPlayer

class CompletionRestartListener(val crystalFragment: CrystalFragmentV2) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        crystalFragment.releaseMediaPlayer()
    }

}
