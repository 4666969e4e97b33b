/*
 * Ties sound to playback: playing unmutes the player helper, stopping mutes it, and playback is
 * never reported as suppressed.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM

class ZExoPlayerVideoVM : VideoSnippet4VideoVM() {

    override fun setPlaying(playing: Boolean) {
        if (playing)
            playerViewHelper?.unmute()
        else
            playerViewHelper?.mute()
    }

    override fun isPlaybackSuppressed() = false
}
