/*
 * Wraps a player host and uri into a playable video that also manages audio focus. startPlayback
 * plays the video after handing videoConfig to the creator's bandwidth meter whenever
 * PlaybackUriCache.updateCurrentUri returns true. It then lazily creates an AudioFocusHelper with
 * itself as the callback. Focus changes route back into pausePlayback, which pauses the video and
 * discards the helper, while mute and unmute release and regain focus. Builder returns null
 * without a player host.
 */
package com.zomato.ui.lib.organisms.snippets.video.ztorohelper

import android.net.Uri
import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.BandwidthConfig
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.BasePlayable
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ConfigSource
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ExoCreator
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.PlaybackUriCache
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.audiohelper.AudioFocusCallback
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.audiohelper.AudioFocusHelper

class ZExoPlayerViewHelper(
    playerHost: PlayerHost,
    uri: Uri?,
    source: ExoCreator,
    playWhenReady: Boolean,
    var requestsAudioFocus: Boolean
) : BasePlayable(playerHost, uri, null, source, playWhenReady),
    AudioFocusCallback {

    /**
     * Created on first startPlayback and cleared by pausePlayback, so each play and pause cycle
     * gets a fresh focus listener.
     */
    var audioFocusHelper: AudioFocusHelper? = null

    var autoPlay: Boolean = true
    var videoConfig: VideoConfig? = null

    override fun startPlayback() {
        val uri = playable.uri
        // A new uri starts a fresh playback, so the bandwidth meter gets this video's config
        if (PlaybackUriCache.updateCurrentUri(uri)) {
            (playable.creator as? ConfigSource)?.config?.let { config ->
                (config.holder.bandwidthMeter as? BandwidthConfig)?.let {
                    it.enabled = true
                    it.videoConfig = videoConfig
                }
            }
        }
        playable.play()
        // Stays null when the player view has no context, and then no focus is requested.
        if (audioFocusHelper == null) audioFocusHelper = initModel.getPlayerView().context?.let {
            AudioFocusHelper(it, this)
        }
        // A muted player (volume 0.0) plays without taking audio focus.
        if (requestsAudioFocus && playable.volume > 0.0f && VideoPreferences.audioFocusEnabled) {
            audioFocusHelper?.acquireFocus()
        }
    }

    override fun pausePlayback() {
        if (isPlayable()) playable.pause()
        audioFocusHelper?.let {
            it.releaseFocus()
            // Detaching the listener stops later focus changes from calling back into this helper.
            it.listener = null
            audioFocusHelper = null
        }
    }

    override fun mute() {
        if (playable.volume != 0.0f) playable.volume = 0.0f
        // The helper is kept, so unmute can reacquire focus.
        audioFocusHelper?.releaseFocus()
    }

    override fun unmute() {
        if (playable.volume != 1.0f) playable.volume = 1.0f
        if (!requestsAudioFocus) return
        // Unlike startPlayback, this skips the volume and VideoPreferences checks, and does
        // nothing if pausePlayback already dropped the helper.
        audioFocusHelper?.acquireFocus()
    }

    class Builder {
        /**
         * The JVM name keeps this setter from clashing with the fluent setUri method below.
         */
        @set:JvmName("assignUri")
        var uri: Uri? = null
        @set:JvmName("assignPlayerHost")
        var playerHost: PlayerHost? = null
        var playWhenReady: Boolean = true
        @set:JvmName("assignVideoConfig")
        var videoConfig: VideoConfig? = null
        var requestAudioFocus: Boolean = true
        var showAutoPlayLoader: Boolean = true

        fun setPlayerHost(host: PlayerHost?): Builder = apply { playerHost = host }
        fun forHost(host: PlayerHost?): Builder = setPlayerHost(host)
        fun setUri(uri: Uri?): Builder = apply { this.uri = uri }
        fun withUri(uri: Uri?): Builder = setUri(uri)
        fun setVideoConfig(config: VideoConfig?): Builder = apply { videoConfig = config }
        fun withConfig(config: VideoConfig?): Builder = setVideoConfig(config)

        /**
         * Uses the shared ZExoPlayerManager for the host view's context and its default config.
         */
        fun build(): ZExoPlayerViewHelper? {
            val host = playerHost ?: return null
            val creator = ZExoPlayerManager.getInstance(host.getPlayerView().context)
            return buildWithSource(creator.createCreator(creator.defaultConfig()))
        }

        fun buildWithSource(source: ExoCreator): ZExoPlayerViewHelper? {
            val host = playerHost ?: return null
            return ZExoPlayerViewHelper(
                host, uri, source, playWhenReady, requestAudioFocus
            ).apply {
                videoConfig = this@Builder.videoConfig
            }
        }
    }
}
