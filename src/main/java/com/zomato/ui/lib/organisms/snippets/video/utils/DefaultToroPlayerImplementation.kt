/*
 * Adapts a BaseVideoVM to the Toro player host contract. The container calls initialize to bind
 * the view model's video to this host, then drives play, pause and release. Each of these is
 * delegated to the view model and then reported to eventListener. Visibility decides whether the
 * host wants to play, and the adapter position supplied by the holder sets its order among hosts.
 * Playback info and playing state are read from the view model rather than stored here.
 */
package com.zomato.ui.lib.organisms.snippets.video.utils

import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.smartmenu.SmartMenuActionRunnable
import com.zomato.ui.atomiclib.utils.video.toro.PlayableUtils
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoPlaybackCallbacks
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

class DefaultToroPlayerImplementation(
    private val playerView: PlayerView,
    private val viewModel: BaseVideoVM,
    private val autoplayOverride: Boolean? = null,
    private val playbackOverride: Boolean? = null
) : ToroPlayerImplementation {

    /**
     * Returns 0 until the owning holder replaces it with its real adapter position.
     */
    var adapterPositionProvider: () -> Int = { 0 }

    /**
     * Told after each playback command this player runs (EVENT_PLAY, EVENT_PAUSE, EVENT_RELEASE),
     * so the holder that owns the player can follow it.
     */
    var eventListener: ((Int) -> Unit)? = null

    companion object {
        const val EVENT_PLAY = 1
        const val EVENT_PAUSE = 2
        const val EVENT_RELEASE = 3
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo = viewModel.getPlaybackInfo()
    override fun isNotCacherType(): Boolean = viewModel.isNotCacherType()

    override val currentVideoData: BaseVideoData?
        get() = viewModel.videoData
    override fun getPlayerView(): View = playerView
    override fun isPlaying(): Boolean = viewModel.playerHelper?.isPlaying() == true
    override fun onAttachToWindow() = viewModel.hideControls()
    override fun onDetachFromWindow() = Unit
    override fun getPlayerOrder(): Int = adapterPositionProvider()
    override fun onIdle() = Unit
    /**
     * Wants to play once at least 65% of the player view is visible in its parent; for example, a
     * ratio of 0.7 qualifies and 0.6 does not.
     */
    override fun wantsToPlay(): Boolean = PlayableUtils.visibleAreaRatio(playerView.parent, getPlayerView()) >= 0.65f
    override fun pause() {
        // The pause is reported to tracking, flagged as a seek cause, before playback is paused.
        VideoPlaybackCallbacks.VideoPlaybackReporter.trackPlayState(viewModel, play = false, seekCause = true)
        viewModel.pausePlayback()
        eventListener?.invoke(EVENT_PAUSE)
    }
    override fun play() {
        viewModel.trackAutoPlay()
        viewModel.resumePlayback()
        eventListener?.invoke(EVENT_PLAY)
    }
    override fun release() {
        viewModel.releasePlayer()
        eventListener?.invoke(EVENT_RELEASE)
    }
    override fun onSettled(container: Container?) = Unit
    override fun initialize(container: Container, playbackInfo: PlaybackInfo?) {
        // Does nothing when the view model has no video data, so no player is bound and the view
        // model's host, container and saved playback info stay as they were.
        viewModel.videoData?.let {
            viewModel.apply {
                toroPlayer = this@DefaultToroPlayerImplementation
                this.container = container
                this.savedPlaybackInfo = playbackInfo
                stallCheckRunnable = SmartMenuActionRunnable(viewModel, 18)
                bindVideo(
                    this@DefaultToroPlayerImplementation,
                    container,
                    playbackInfo,
                    viewModel.isAutoPlayEnabled,
                    autoplayOverride,
                    playbackOverride
                )
            }
        }
    }
}
