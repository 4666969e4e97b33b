/*
 * Video view model for these cards that links sound to playback: playing unmutes, stopping mutes,
 * and videos never loop.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM

class ResCardVideoVM():  VideoSnippet4VideoVM(){

    override fun setPlaying(playing: Boolean) {
        if (playing) playerViewHelper?.unmute() else playerViewHelper?.mute()
    }

    override fun isLoopable(): Boolean {
        return false
    }
}
