/*
 * Makes the ZVideoTextSnippetType2 view usable in a player container by forwarding each
 * ToroPlayerImplementation member unchanged to a DefaultToroPlayerImplementation. The same custom
 * view is given to BaseTypedViewRenderer as both of its arguments. No state is kept here beyond
 * the delegate reference, so playback behaviour is changed in the delegate or the view, not in
 * this class.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import android.view.View

import androidx.annotation.NonNull

import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZVideoTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation

/**
 * getPlayerView and currentVideoData come from the delegate, so they reflect whatever player view
 * and data it was built with.
 */
class VideoTextSnippetType2ViewHolder(
    val playerImplementation: DefaultToroPlayerImplementation,
    videoTextSnippetType2: ZVideoTextSnippetType2
) : BaseTypedViewRenderer<VideoTextSnippetDataType2>(videoTextSnippetType2, videoTextSnippetType2),
    ToroPlayerImplementation {

    override val currentVideoData: BaseVideoData? get() {
        return playerImplementation.currentVideoData
    }

    override fun isReadyToPlay(): Boolean {
        return playerImplementation.isReadyToPlay()
    }

    override fun getPlayerOrder(): Int {
        return playerImplementation.getPlayerOrder()
    }

    /**
     * wantInfo, null included, is handed on untouched. This class keeps no playback state of its
     * own.
     */
    override fun initialize(@NonNull container: Container, wantInfo: PlaybackInfo?) {
        return playerImplementation.initialize(container, wantInfo)
    }

    override fun onSettled(container: Container?) {
        return playerImplementation.onSettled(container)
    }

    override fun onAttachToWindow() {
        playerImplementation.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        playerImplementation.onDetachFromWindow()
    }

    @NonNull
    override fun getPlayerView(): View {
        return playerImplementation.getPlayerView()
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return playerImplementation.getCurrentPlaybackInfo()
    }

    override fun play() {
        return playerImplementation.play()
    }

    override fun pause() {
        return playerImplementation.pause()
    }

    override fun isPlaying(): Boolean {
        return playerImplementation.isPlaying()
    }

    override fun wantsToPlay(): Boolean {
        return playerImplementation.wantsToPlay()
    }

    override fun release() {
        return playerImplementation.release()
    }

    fun onPlayerFinished() {}
}
