/*
 * Adapts a bound list row to the player-container contract. The holder is built from a data
 * binding and a view model, and it forwards every ToroPlayerImplementation member unchanged to the
 * DefaultToroPlayerImplementation it receives. The renderer in this package builds that
 * implementation around the row's player view and the same view model, so player state lives in
 * one place and this class adds no logic of its own. The container drives playback by calling
 * initialize, play, pause and release on the holder.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import android.view.View

import androidx.annotation.NonNull

import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.databinding.VideoControlsBaseBinding
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation

/**
 * playerImplementation is public and shared with the renderer, which sets its
 * adapterPositionProvider after this holder is constructed.
 */
class VideoSelectiveControlsType1ViewHolder(
    val playerImplementation: DefaultToroPlayerImplementation,
    rootView: View,
    viewDataBinding: VideoControlsBaseBinding,
    item: VideoSelectiveControlsType1ViewModel
) : BaseBindingViewHolder<VideoSelectiveControlsType1Data, VideoAllControlsType1VM>(
    rootView,
    viewDataBinding,
    item
), ToroPlayerImplementation {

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
     * wantInfo is passed through as given, null included, so the delegate decides how a missing
     * playback state is handled.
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
