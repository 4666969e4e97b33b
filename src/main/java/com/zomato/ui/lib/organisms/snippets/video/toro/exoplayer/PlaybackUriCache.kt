package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import android.net.Uri

/**
 * What the players know of the videos played in this session, by url: the last position and the
 * duration, in ms, and the uri now playing.
 */
object PlaybackUriCache {
    val positionsByUrl: MutableMap<String, Long> = HashMap()
    val durationByUrl: MutableMap<String, Long> = HashMap()

    private var currentUri: Uri? = null

    /** Records uri as the one now playing; true when it differs from the previous one. */
    fun updateCurrentUri(uri: Uri?): Boolean {
        if (uri == currentUri) return false
        currentUri = uri
        return true
    }
}
