package com.zomato.ui.atomiclib.utils.video.toro.media

import java.io.Serializable

/**
 * Where a playback stands: the window (item) index and the position in it, in ms. -1 means
 * unset.
 */
data class PlaybackInfo @JvmOverloads constructor(
    var windowIndex: Int = -1,
    var positionMs: Long = -1L
) : Serializable
