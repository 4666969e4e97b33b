package com.zomato.ui.lib.organisms.snippets.video.utils

import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

/**
 * Exposes the bound video data so item selectors can read its autoplay config.
 */
interface ToroPlayerImplementation: PlayerHost, ViewRenderer {
    val currentVideoData: BaseVideoData?

    /** True while an exoplayer is set on this host's player view. */
    val isAttachedToPlayer: Boolean
        get() = (getPlayerView() as? PlayerView)?.player != null

    // False for the cacher view models, whose players are kept by their cacher.
    fun isNotCacherType(): Boolean = true

    fun onIdle() {}

    fun onSettled(container: Container?) {}

    // Binds the player to the container with the playback info the container kept for it.
    fun initialize(container: Container, playbackInfo: PlaybackInfo?) {}

    override fun restorePlaybackInfo(parent: Container, playbackInfo: PlaybackInfo?) = initialize(parent, playbackInfo)
}
