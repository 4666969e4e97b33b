/*
 * Wraps a ResCardVideoType3View as a list view holder that a video Container can drive as a
 * player. Window attach and detach events go to the snippet itself. Every player operation and
 * playback query is passed unchanged to the toroPlayerImplementation the snippet exposes, captured
 * once when the holder is built. The holder keeps no playback state of its own, so what the
 * container sees is whatever that delegate reports.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.WindowAttachListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.ContainerTarget
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ResCardVideoType3View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation

/**
 * The view and its data holder are the same object, so snippet must be a
 * ResCardVideoType3View that also implements DataHolder, or the cast throws at construction.
 */
class ResCardVideoViewHolder(val snippet: ResCardVideoType3View) :
    BaseTypedViewRenderer<ZV2ResCardVideoData3>(
        snippet,
        snippet as DataHolder<ZV2ResCardVideoData3>
    ), WindowAttachListener,
    ToroPlayerImplementation, ContainerTarget {

    /**
     * Read once at construction; every player call below forwards to this delegate.
     */
    private val playerDelegate: ToroPlayerImplementation = snippet.toroPlayerImplementation

    override fun onAttachToWindow() {
        snippet.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        snippet.onDetachFromWindow()
    }

    override fun wantsToPlay(): Boolean {
        return playerDelegate.wantsToPlay()
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return playerDelegate.getCurrentPlaybackInfo()
    }

    /**
     * The getter reads the delegate on each access, so the value follows the delegate's current
     * video rather than one fixed at construction.
     */
    override val currentVideoData: BaseVideoData?
        get() = playerDelegate.currentVideoData

    override fun getPlayerOrder(): Int {
        return playerDelegate.getPlayerOrder()
    }

    override fun getPlayerView(): View {
        return playerDelegate.getPlayerView()
    }

    override fun isPlaying(): Boolean {
        return playerDelegate.isPlaying()
    }

    /**
     * A null playbackInfo is handed on as is; how the player starts without it is up to the
     * delegate.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo?) {
        playerDelegate.initialize(container, playbackInfo)
    }

    override fun pause() {
        playerDelegate.pause()
    }

    override fun play() {
        playerDelegate.play()
    }

    override fun release() {
        playerDelegate.release()
    }

    fun onRecycled() {
    }

    /**
     * The container may be null and is forwarded unchanged, matching the nullable parameter of
     * ContainerTarget.
     */
    override fun attachToContainer(container: Container?) {
        playerDelegate.attachToContainer(container)
    }
}
