/*
 * Type 14 res card video view model: it disallows background playback and passes sound state
 * changes to the player helper's mute and unmute calls.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM

class ZV2ResCardVideoVM14 : VideoSnippet4VideoVM() {
    override fun isBackgroundPlaybackAllowed(): Boolean {
        return false
    }

    override fun onSoundStateChanged(isMuted: Boolean) {
        if (isMuted) {
            exoPlayerViewHelper?.unmute()
        } else {
            exoPlayerViewHelper?.mute()
        }
    }
}
