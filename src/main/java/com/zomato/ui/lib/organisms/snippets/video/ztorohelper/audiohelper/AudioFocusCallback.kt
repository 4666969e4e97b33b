/*
 * Callback through which AudioFocusHelper asks its owner to pause playback.
 */
package com.zomato.ui.lib.organisms.snippets.video.ztorohelper.audiohelper

interface AudioFocusCallback {
    fun pausePlayback()
}
