/*
 * A video view model that never auto-plays and treats the play flag as sound control: playing
 * unmutes the player helper and stopping mutes it.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video

import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM

class ZV2ResCardVideoVM15 : VideoSnippet4VideoVM() {

    override fun setPlaying(playing: Boolean) {
        if (playing) {
            playerViewHelper?.unmute()
        } else {
            playerViewHelper?.mute()
        }
    }


    override fun canAutoPlay(): Boolean {
        return false
    }

}
