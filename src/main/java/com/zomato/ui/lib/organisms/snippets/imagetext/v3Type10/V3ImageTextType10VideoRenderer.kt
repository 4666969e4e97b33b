/*
 * Connects a type-10 image-text snippet view to the list renderer and video-autoplay framework by
 * delegation. Player queries and commands (readiness, playback info, order, initialize, play,
 * pause, release, wantsToPlay) are forwarded to playerImpl. Window attach and detach events go to
 * the snippet instead. The class keeps no state beyond these two references, so playback behaviour
 * depends on playerImpl.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import android.view.View

import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.ContainerTarget
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation

/**
 * The snippet is passed as both base-class constructor arguments, so one view object fills both
 * slots.
 */
class V3ImageTextType10VideoRenderer(
    @JvmField val playerImpl: DefaultToroPlayerImplementation,
    @JvmField val snippet: ZV3ImageTextSnippetType10,
) :
    BaseTypedViewRenderer<V3ImageTextSnippetDataType10>(snippet, snippet),
    Marker2,
    ViewRenderer,
    ToroPlayerImplementation,
    ContainerTarget {

    /**
     * Reads through to playerImpl on every access rather than caching, so it always reflects the
     * player's current video.
     */
    override val currentVideoData: BaseVideoData?
        get() = playerImpl.currentVideoData

    override fun getPlayerView(): View = playerImpl.getPlayerView()

    /**
     * Attach and detach go to the snippet, not playerImpl, so any reaction to window changes must
     * come from the snippet's own handlers.
     */
    override fun onAttachToWindow() {
        snippet.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        snippet.onDetachFromWindow()
    }

    override fun isReadyToPlay(): Boolean = playerImpl.isReadyToPlay()

    override fun getCurrentPlaybackInfo(): PlaybackInfo = playerImpl.getCurrentPlaybackInfo()

    override fun getPlayerOrder(): Int = playerImpl.getPlayerOrder()

    /**
     * A null PlaybackInfo is passed on unchanged, leaving its handling to playerImpl.
     */
    override fun initialize(container: Container, info: PlaybackInfo?) =
        playerImpl.initialize(container, info)

    override fun pause() = playerImpl.pause()

    override fun play() = playerImpl.play()

    override fun isPlaying(): Boolean = playerImpl.isPlaying()

    override fun release() = playerImpl.release()

    override fun wantsToPlay(): Boolean = playerImpl.wantsToPlay()

    fun onPlaybackReset() {
    }

    override fun onSettled(container: Container?) {
    }

}
