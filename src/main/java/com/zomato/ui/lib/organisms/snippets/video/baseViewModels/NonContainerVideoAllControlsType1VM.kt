package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper

/**
 * A [VideoAllControlsType1VM] for a single player view that lives outside a toro Container (a
 * full-screen page, a story, a floating player). The view model is its own [PlayerHost], and it
 * follows the lifecycle it is added to: paused on pause, released on destroy.
 */
open class NonContainerVideoAllControlsType1VM(videoEventListener: VideoEventListener?) :
    VideoAllControlsType1VM(videoEventListener),
    PlayerHost,
    DefaultLifecycleObserver {

    private var boundPlayerView: PlayerView? = null

    constructor(
        playerView: PlayerView,
        videoData: BaseVideoData,
        playbackInfo: PlaybackInfo,
        videoEventListener: VideoEventListener?
    ) : this(videoEventListener) {
        this.boundPlayerView = playerView
        this.videoData = videoData
        savedPlaybackInfo = playbackInfo
        toroPlayer = this
    }

    /** The full-screen page's toggle: the same as the full-screen button. */
    fun onFullScreenToggled() = onFullScreenClicked()

    val playerViewHelper: ZExoPlayerViewHelper?
        get() = playerHelper

    val player: ZExoPlayerViewHelper?
        get() = playerHelper

    val playerPosition: Long
        get() = getCurrentPlaybackInfo().positionMs

    /**
     * Binds a new video to the given player view: the old helper is released and a new one is
     * built for this data, starting from playbackInfo.
     */
    open fun setupPlayer(playerView: PlayerView, data: BaseVideoData, playbackInfo: PlaybackInfo?) {
        releasePlayer()
        this.boundPlayerView = playerView
        toroPlayer = this
        savedPlaybackInfo = playbackInfo
        setItem(data)
        ensurePlayerHelper()
        if (isAutoPlayEnabled) playVideo()
    }

    fun bindVideo(playerView: PlayerView, data: BaseVideoData, playbackInfo: PlaybackInfo?) =
        setupPlayer(playerView, data, playbackInfo)

    /**
     * The player moves from the bound view onto playerView, which is the bound view from then on;
     * with no player yet, it is made on playerView and, with autoplay, plays.
     */
    override fun attachPlayerView(playerView: PlayerView?) {
        val oldView = boundPlayerView
        boundPlayerView = playerView
        val player = playerHelper?.playable?.player
        if (player == null) {
            if (isAutoPlayEnabled) playVideo()
            return
        }
        PlayerView.switchTargetView(player, oldView, playerView)
    }

    /** The card is back in the window: the helper released by onViewDetached is built again. */
    fun onViewAttached() {
        toroPlayer = this
        ensurePlayerHelper()
    }

    /**
     * The helper is built on first use, once the subclass is fully constructed, and initialised:
     * the player is made and prepared with the video's url from the saved position.
     */
    private fun ensurePlayerHelper() {
        if (playerHelper != null) return
        playerHelper = createPlayerHelper(boundPlayerView)
        addPlayerEventListener()
        playerHelper?.initialize(savedPlaybackInfo ?: PlaybackInfo(), audioMuted)
    }

    override fun playVideo() {
        ensurePlayerHelper()
        super.playVideo()
    }

    // PlayerHost

    override fun getPlayerView(): View = boundPlayerView ?: throw IllegalStateException("No player view bound")

    override fun getCurrentPlaybackInfo(): PlaybackInfo = playerHelper?.let { getPlaybackInfo() } ?: savedPlaybackInfo ?: PlaybackInfo()

    override fun getPlayerOrder(): Int = 0

    // Lifecycle

    override fun onPause(owner: LifecycleOwner) {
        onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroy()
    }

    override fun onDestroy() {
        releasePlayer()
        mainHandler?.removeCallbacksAndMessages(null)
    }
}
