/*
 * Renders ZV2ResCardVideoData15 items by wrapping a ZV2ResCardVideoView15 held in a Ref.ObjectRef,
 * whose element is passed to the base renderer as both of its view arguments. Window attach and
 * detach go through that view, so detach also reaches its videoVM. The other player calls skip the
 * view and go to its toroPlayerImplementation, captured once when the renderer is built.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.interfaces.ViewHolderMarker
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.ContainerTarget
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation
import kotlin.jvm.internal.Ref

class ZV2ResCardVideoViewRenderer15(private val viewRef: Ref.ObjectRef<ZV2ResCardVideoView15>) : BaseTypedViewRenderer<ZV2ResCardVideoData15>(viewRef.element, viewRef.element), ViewHolderMarker, ToroPlayerImplementation, ContainerTarget {

    /**
     * This is read from viewRef.element only at construction. If the element is later replaced,
     * player calls still reach the old implementation while window calls reach the new view.
     */
    private val toroPlayerImpl = viewRef.element.toroPlayerImplementation

    override fun onAttachToWindow() {
        viewRef.element.onAttachToWindow()
    }

    /**
     * Going through the view rather than toroPlayerImpl means the view model's onViewDetached also
     * runs after the player's detach handling.
     */
    override fun onDetachFromWindow() {
        viewRef.element.onDetachFromWindow()
    }

    override fun isReadyToPlay(): Boolean {
        return toroPlayerImpl.isReadyToPlay()
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return toroPlayerImpl.getCurrentPlaybackInfo()
    }

    override val currentVideoData: BaseVideoData? get() {
        return toroPlayerImpl.currentVideoData
    }

    override fun getPlayerOrder(): Int {
        return toroPlayerImpl.getPlayerOrder()
    }

    override fun getPlayerView(): View  {
        return toroPlayerImpl.getPlayerView()
    }

    override fun isPlaying(): Boolean {
        return toroPlayerImpl.isPlaying()
    }

    override fun initialize(container: Container, playbackInfo: PlaybackInfo?) {
        toroPlayerImpl.initialize(container,playbackInfo)
    }

    override fun pause() {
        toroPlayerImpl.pause()
    }

    override fun play() {
        toroPlayerImpl.play()
    }

    override fun release() {
        toroPlayerImpl.release()
    }

    override fun attachToContainer(container: Container?) {
        toroPlayerImpl.attachToContainer(container)
    }

    /**
     * Left empty, like the view's own onIdle.
     */
    override fun onIdle() {

    }
    override fun wantsToPlay(): Boolean {
        return toroPlayerImpl.wantsToPlay()
    }
}
