/*
 * Recycler view renderer for a ZV2ResCardVideoView14 held in a Ref.ObjectRef, whose element is
 * passed to BaseTypedViewRenderer as both arguments. Window attach and detach go through the
 * snippet, so its delegate and view model both hear them. Playback calls skip the snippet and go
 * straight to the snippet's toroPlayerImplementation.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.ContainerTarget
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation
import kotlin.jvm.internal.Ref

class ZV2ResCardVideoViewHolder14(private val snippetRef: Ref.ObjectRef<ZV2ResCardVideoView14>) : BaseTypedViewRenderer<ZV2ResCardVideoData14>(snippetRef.element, snippetRef.element), Marker2, ToroPlayerImplementation, ContainerTarget {
    override fun onAttachToWindow() {
        snippetRef.element.onAttachToWindow()
    }

    /**
     * Routing through the snippet means videoVM.onViewDetached runs as well as the delegate's
     * detach.
     */
    override fun onDetachFromWindow() {
        snippetRef.element.onDetachFromWindow()
    }

    /**
     * Read once from snippetRef.element at construction. Attach and detach read the element on
     * every call, but player calls keep this original delegate.
     */
    private val toroDelegate: ToroPlayerImplementation = snippetRef.element.toroPlayerImplementation

    override fun isReadyToPlay(): Boolean {
        return toroDelegate.isReadyToPlay()
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return toroDelegate.getCurrentPlaybackInfo()
    }

    override val currentVideoData: BaseVideoData? get() {
        return toroDelegate.currentVideoData
    }

    override fun getPlayerOrder(): Int {
        return toroDelegate.getPlayerOrder()
    }

    override fun getPlayerView(): View {
        return toroDelegate.getPlayerView()
    }

    override fun isPlaying(): Boolean {
        return toroDelegate.isPlaying()
    }

    override fun initialize(container: Container, playbackInfo: PlaybackInfo?) {
        toroDelegate.initialize(container, playbackInfo)
    }

    fun onPlaybackStopped() {

    }

    override fun pause() {
        toroDelegate.pause()
    }

    override fun play() {
        toroDelegate.play()
    }

    override fun release() {
        toroDelegate.release()
    }

    override fun wantsToPlay(): Boolean {
        return toroDelegate.wantsToPlay()
    }

    override fun attachToContainer(container: Container?) {
        return toroDelegate.attachToContainer(container)
    }
}
