/*
 * A video view model whose player never starts on its own. Autoplay is always forced off, and the
 * helper it builds sets playWhenReady to false. After base handling, playback end and unhandled
 * errors are passed back to the owning overlay holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.MediaSourceBuilder
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerManager
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper

/**
 * A [NonContainerVideoAllControlsType1VM] used by [HorizontalListOverlayViewHolder] for its video.
 *
 * - Calls [HorizontalListOverlayViewHolder.reportVideoCompletion] once playback ends.
 * - When a playback error is not handled by the base class, gives the holder's video view model
 *   a freshly built player helper.
 */
class HorizontalListOverlayMediaVM(
    val context: Context,
    val holder: HorizontalListOverlayViewHolder,
    playerView: PlayerView,
    data: VideoAllControlsType1Data,
    playbackInfo: PlaybackInfo,
) : NonContainerVideoAllControlsType1VM(
    playerView,
    data,
    playbackInfo,
    null
) {

    override fun setAutoPlay(enabled: Boolean) {
        super.setAutoPlay(false) // always passes false
    }

    /**
     * No-op.
     */
    override fun onReuse() {}

    /**
     * Builds a new helper each call. It takes the ZExoPlayerManager default config, switches it to
     * a looping media source, and does not request audio focus. The URI and video config come from
     * the current viewModel.
     */
    override fun createPlayerHelper(playerView: PlayerView?): ZExoPlayerViewHelper? {
        val configBuilder = ZExoPlayerManager.getInstance(context).getDefaultConfig().newBuilder()
        configBuilder.setMediaSourceBuilder(MediaSourceBuilder.LOOPING)
        val config = configBuilder.build()
        val helper = ZExoPlayerManager.getInstance(context).getCreator(config)

        val builder = ZExoPlayerViewHelper.Builder()
        builder.playerHost = playerHost
        builder.playWhenReady = false
        builder.requestAudioFocus = false
        builder.uri = Uri.parse(viewModel?.url ?: "")
        builder.videoConfig = viewModel?.snippetVideoConfig
        return builder.buildWithSource(helper)
    }

    override fun videoPlaybackEnded() {
        super.videoPlaybackEnded()
        holder.reportVideoCompletion()
    }

    /**
     * Always returns true, so errors count as handled. When the base class declines an error, the
     * holder's video view model gets a helper freshly built for the holder's playerView in place
     * of the old one.
     */
    override fun onPlaybackError(error: ExoPlaybackException): Boolean {
        val handled = super.onPlaybackError(error)
        if (handled) return true
        holder.videoViewModel?.playerHelper = createPlayerHelper(holder.playerView)
        return true
    }
}
