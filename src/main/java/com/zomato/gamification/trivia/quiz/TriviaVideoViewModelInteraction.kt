/*
 * Configures quiz video playback on top of a shared video view model: it builds a player helper
 * with a cached source and an analytics collector, forwards playback state changes and errors to
 * an optional listener, and retries player setup after playback errors a bounded number of times.
 * Creating an instance enables the primary video preference, and the mute toggle always unmutes.
 */
package com.zomato.gamification.trivia.quiz

import android.net.Uri
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.Config
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ExoPlayerEvents
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.PlayerInitModel
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerManager
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching

class TriviaVideoViewModelInteraction(
    private val playerListener: ExoPlayerEvents? = null,
    private val trackingData: BaseTrackingData? = null) : NonContainerVideoAllControlsType1VM(null) {
    init {
        // Runs on construction, before any player can be built.
        VideoPreferences.setPrimaryEnabled(true)
    }

    override fun onMuteToggled(value: Boolean) {
        // The toggled value is ignored; every toggle leads to unmute.
        playerHelper?.unmute()
    }

    override fun createPlayerHelper(playerView: PlayerView?): ZExoPlayerViewHelper? {
        val context = playerView?.context
        val defaultConfig: Config = ZExoPlayerManager.get(context).getConfig()
        val analyticsCollector = DefaultAnalyticsCollector(Clock.DEFAULT)
        // Of this listener's callbacks only the first rendered frame has a body: it sends
        // trackingData, when present, to the tracking provider.
        analyticsCollector.addListener(object : AnalyticsListener {
                override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
                    trackingData?.let {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(it)
                    }
                }
            })
        // Starts from the manager's default config and overrides only the init model, the cache
        // and the analytics collector.
        val config = defaultConfig.newBuilder()
            .setInitModel(PlayerInitModel.initModel)
            .setCache(ExoPlayerVideoCaching.videoCache)
            .setAnalyticsCollector(analyticsCollector)
            .build()
        val exoCreator = ZExoPlayerManager.get(context).createExoCreator(config)
        // Reads playerHost and videoData at call time, so a later setupPlayer picks up their
        // current values.
        val builder =
            ZExoPlayerViewHelper.Builder()
                .setPlayerHost(playerHost)
                .setUri(Uri.parse(videoData?.url ?: ""))
                .setVideoConfig(videoData?.snippetVideoConfig)
        return builder.buildWithSource(exoCreator)
    }

    override fun tryRecoverFromError(error: ExoPlaybackException): Boolean {
        // The event carries the count from before this attempt, so the first call logs 0.
        Jumbo.logEvent(
            EventRecord.EventRecordBuilder()
                .setEventName("quiz_video_recover_attempt")
                .setVar1(recoverAttempts.toString())
                .build()
        )
        // Give up after more than 3 recovery attempts
        recoverAttempts++
        if (recoverAttempts > 3) {
            // Reached on the fourth and every later call; the first three calls re-run setupPlayer
            // and return true.
            return false
        }
        // With no playerHost nothing is rebuilt, yet true is still returned.
        playerHost?.let { setupPlayer(it) }
        return true
    }

    override fun onPlaybackStateChanged(state: Int) {
        playerListener?.onPlaybackStateChanged(state)
    }

    override fun onPlayerError(error: PlaybackException) {
        // The base handling runs first, then the optional listener is told.
        super.onPlayerError(error)
        playerListener?.onPlayerError(error)
    }

    /**
     * Counts recovery attempts for the life of this instance; nothing in this class resets it.
     */
    private var recoverAttempts = 0


}
