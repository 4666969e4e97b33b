package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import com.google.android.exoplayer2.DefaultLoadControl

/**
 * How much a player buffers (ms) before it starts, and before it resumes after a rebuffer.
 * [initModel] keeps the exoplayer defaults.
 */
class PlayerInitModel(
    val bufferForPlaybackMs: Int = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
    val bufferForPlaybackAfterRebufferMs: Int = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
) {
    companion object {
        @JvmField
        val initModel = PlayerInitModel()
    }
}
