/*
 * Releases the fragment's media player when playback ends; PlayOrderSoundWithTimeout uses it on
 * the MediaPlayer.create path.
 */
package com.zomato.crystal.view

import android.media.MediaPlayer

class CompletionFallbackListener(val crystalFragment: CrystalFragmentV2): MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        crystalFragment.releaseMediaPlayer()
    }
}
