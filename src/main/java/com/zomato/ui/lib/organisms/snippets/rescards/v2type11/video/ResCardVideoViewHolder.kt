/*
 * View holder that wraps the ZV2ResCardVideoView11 carried in the renderer's Ref. It serves as the
 * video player target by forwarding every player and container call to that view's
 * toroPlayerImplementation, and it passes window attach and detach events on to the view. The
 * Ref's element must be non-null when the holder is built, because the constructor casts it to
 * View and DataBindable and dereferences it.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewAttachListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.ContainerTarget
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation
import kotlin.jvm.internal.Ref

class ResCardVideoViewHolder(val viewRef: Ref.ObjectRef<ZV2ResCardVideoView11?>): BaseTypedViewRenderer<ZV2ResCardVideoData11>(viewRef.element as View, viewRef.element as DataBindable<ZV2ResCardVideoData11>), ViewAttachListener, ToroPlayerImplementation,ContainerTarget{

    /**
     * This is read once at construction, so replacing viewRef.element later would not change the
     * player used here. The attach and detach methods, by contrast, read the Ref on every call.
     */
    val toroPlayer: ToroPlayerImplementation = viewRef.element!!.toroPlayerImplementation
    override fun onAttachToWindow() {
        viewRef.element!!.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        viewRef.element!!.onDetachFromWindow()
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo = toroPlayer.getCurrentPlaybackInfo()

    override val currentVideoData: BaseVideoData?
        get() = toroPlayer.currentVideoData

    override fun getPlayerOrder(): Int = toroPlayer.getPlayerOrder()

    override fun isReadyToPlay(): Boolean = toroPlayer.isReadyToPlay()

    override fun getPlayerView(): View = toroPlayer.getPlayerView()

    override fun isPlaying(): Boolean = toroPlayer.isPlaying()

    /**
     * Initialization, playback, release and container attachment all delegate to the same player
     * wrapper, so its state fully decides the holder's answers.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo?) {
        return toroPlayer.initialize(container,playbackInfo)
    }

    override fun pause() {
        return toroPlayer.pause()
    }

    override fun play() {
        return toroPlayer.play()
    }

    override fun release() {
        return toroPlayer.release()
    }

    override val isAttachedToPlayer: Boolean
        get() = toroPlayer.isAttachedToPlayer

    fun onPlayerSettled() {
        // Nothing to do once the player has settled.
    }

    override fun attachToContainer(container: Container?) {
        toroPlayer.attachToContainer(container)
    }
}
