package com.zomato.dining.resPageV2

import android.net.Uri
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper

/**
 * Plays the res page header video in [playerView] and ties it to [lifecycleOwner]: it pauses on
 * pause, resumes on resume and is released on destroy. The cover image stays until playback starts.
 */
class MediaVideoLifecycleObserver(
    private val playerView: PlayerView,
    private val lifecycleOwner: LifecycleOwner,
    private val coverImageView: ZRoundedImageView?
) : VideoAllControlsType1VM(), DefaultLifecycleObserver {

    /** Builds a player for [playerData] on [playerView], starting from [playerState]. */
    fun bindPlayer(playerView: PlayerView, playerData: VideoAllControlsType1Data, playerState: PlaybackInfo) {
        setItem(playerData)
        val host = DefaultToroPlayerImplementation(playerView, this)
        toroPlayer = host
        savedPlaybackInfo = playerState
        val helper = ZExoPlayerViewHelper.Builder().apply {
            this.playerHost = host
            this.uri = Uri.parse(playerData.url ?: "")
            this.videoConfig = playerData.snippetVideoConfig
        }.build() ?: return
        playerHelper = helper
        playerView.visibility = View.VISIBLE
        // The header video starts muted.
        helper.initialize(playerState, true)
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) resumePlayback()
    }

    override fun onPlayInternal() {
        super.onPlayInternal()
        coverImageView?.visibility = View.GONE
    }

    override fun onResume(owner: LifecycleOwner) {
        if (playerHelper != null) resumePlayback()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (playerHelper != null) pausePlayback()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        releasePlayer()
    }
}
