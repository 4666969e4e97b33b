/*
 * Plays one progressive video through a cache-backed data source that all instances share, and
 * relays player events to a PlayerInteraction callback. setupPlayer builds or rebuilds the
 * ExoPlayer from videoData and a start position. play, playPause and mute then drive that player,
 * and play builds it first if none exists. playerListener turns state, playing, loading, volume
 * and error events into interaction calls. While the video plays, a main-looper handler also
 * reports the position once a second. The playWhenReady field mirrors the player's flag, so a
 * rebuilt player starts in the intended play or pause state.
 */
package com.zomato.android.zmediakit.video.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.android.zmediakit.utils.ExoCache
import com.zomato.android.zmediakit.video.model.ZBaseVideoData

class ZomatoVideoPlayerVm(
    private val appContext: Context,
    private var interaction: PlayerInteraction,
) {
    /**
     * Must hold a non-null url before setupPlayer or play; otherwise setupPlayer returns at once
     * and no player is created.
     */
    var videoData: ZBaseVideoData? = null
    /**
     * Read only by play, when it has to create the player; setupPlayer's parameter of the same
     * name shadows it.
     */
    var startPosition = 0L
    /**
     * Copied onto each new player at the end of setupPlayer. play sets it true; pausing through
     * playPause or reaching the end sets it false.
     */
    var playWhenReady = false

    var player: ExoPlayer? = null

    /**
     * Bound to the main looper, so progressRunnable always runs on the main thread, whichever
     * thread posts it.
     */
    private val seekbarHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val progressRunnable: Runnable =
        object : Runnable {
            override fun run() {
                interaction.onPositionChanged(position = player?.currentPosition ?: 0)
                // Reposts itself every 1000 ms, so ticks continue until a
                // removeCallbacksAndMessages(null) call drops the pending post. Without a player
                // the reported position is 0.
                seekbarHandler.postDelayed(this, 1000)
            }
        }

    interface PlayerInteraction {
        fun onPlaying()

        fun onPaused()

        fun onPositionChanged(position: Long)

        /**
         * Receives null when there is no player.
         */
        fun onDurationChanged(duration: Long?)

        /**
         * Fires on every loading change, both when loading starts and when it stops, with no flag
         * to tell them apart.
         */
        fun onBuffering()

        fun onReady()

        fun onPlaybackEnded()

        fun onPlayerError2()

        fun onVolumeChanged2(volume: Float)

        fun onSeekCompleted()
    }

    /**
     * Stops and releases any previous player, builds a new one, and sets the media at
     * startPosition in milliseconds. It then prepares the player, applies playWhenReady and
     * attaches playerListener. A null url returns before any of this, so an existing player is
     * left as it was.
     */
    fun setupPlayer(startPosition: Long) {
        if (videoData?.url == null) return
        player?.stop()
        player?.release()
        player?.removeListener(playerListener)

        player = null
        player = ExoPlayer.Builder(appContext).build()

        // The cache-backed data source factory is shared and created only once.
        val mediaSourceFactory: CacheDataSource.Factory? =
            synchronized(ExoCache::class.java) {
                // The check runs under a lock on ExoCache's class, so concurrent callers build the
                // factory only once. Every later call reuses it, whatever appContext it was built
                // with.
                if (ExoCache.cacheDataSourceFactory == null) {
                    var dataSourceFactory: com.google.android.exoplayer2.upstream.DataSource.Factory? = null
                    // When ExoCache has no HTTP factory, the upstream factory stays null.
                    ExoCache.httpDataSourceFactory?.let {
                        dataSourceFactory = com.google.android.exoplayer2.upstream.DefaultDataSource.Factory(appContext, it)
                    }
                    val cache = ExoCache.getDownloadCache(appContext)
                    val cacheFactory = CacheDataSource.Factory()
                    val cacheSinkFactory = CacheDataSink.Factory()
                    // When getDownloadCache returns null, both factories are used with no cache
                    // set.
                    if (cache != null) {
                        cacheFactory.setCache(cache)
                        cacheSinkFactory.setCache(cache)
                    }
                    cacheFactory.setUpstreamDataSourceFactory(dataSourceFactory)
                    cacheFactory.setCacheWriteDataSinkFactory(cacheSinkFactory)
                    cacheFactory.setFlags(2)
                    ExoCache.cacheDataSourceFactory = cacheFactory
                }
                ExoCache.cacheDataSourceFactory
            }

        // With no factory, or no url, no media source is set, but prepare still runs below.
        if (mediaSourceFactory != null) {
            val url = videoData?.url
            if (url != null) {
                val videoUri: Uri = Uri.parse(url)

                val mediaSource =
                    ProgressiveMediaSource
                        .Factory(mediaSourceFactory)
                        .createMediaSource(
                            MediaItem.Builder().apply {
                                setUri(videoUri)
                                // Falls back to the URL when no explicit cache key is given.
                                setCustomCacheKey(videoData?.cacheKey ?: url)
                            }.build(),
                        )

                player?.setMediaSource(mediaSource, startPosition)
            }
        }

        // The listener is attached last, after prepare and the playWhenReady assignment.
        player?.prepare()
        player?.playWhenReady = playWhenReady
        player?.addListener(playerListener)
    }

    /**
     * False when no player exists.
     */
    fun isPlaying(): Boolean = player?.isPlaying == true

    /**
     * The flag is set before any player is built, so a player created here starts playing. For
     * example, with no player and startPosition 5000, setupPlayer(5000) prepares at 5 s with
     * playWhenReady true.
     */
    fun play() {
        playWhenReady = true
        if (player == null) setupPlayer(startPosition)

        val state: Int? = player?.playbackState
        // A stopped or failed player sits in STATE_IDLE and will not play until it is prepared
        // again.
        if (state == Player.STATE_IDLE) {
            player?.prepare()
        }
        player?.playWhenReady = true
    }

    /** Pauses a playing video and plays a paused one. */
    fun playPause() {
        // isPlaying is false while buffering with playWhenReady true, so a call during buffering
        // goes to play and does not pause.
        if (isPlaying()) {
            playWhenReady = false
            player?.playWhenReady = false
        } else {
            play()
        }
    }

    /** Mutes a sounding video and unmutes a muted one; the listener reports the new volume. */
    fun mute() {
        // Any non-zero volume becomes 0, and 0 becomes 1, so a volume of 0.5 is muted and then
        // restored to 1, not to 0.5.
        player?.let { it.volume = if (it.volume > 0f) 0f else 1f }
    }

    /**
     * One instance held in a field, so the same listener can be detached from an old player and
     * attached to each rebuilt one.
     */
    val playerListener =
        object : Player.Listener {
            override fun onPlayWhenReadyChanged(
                playWhenReady: Boolean,
                reason: Int,
            ) {
            }

            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    // Reports position, duration and volume together. This happens each time the
                    // player becomes ready again, such as after buffering or a seek.
                    Player.STATE_READY -> {
                        interaction.onPositionChanged(position = player?.currentPosition ?: 0)
                        interaction.onDurationChanged(duration = player?.duration)
                        interaction.onVolumeChanged2(player?.volume ?: 0f)
                    }
                    // Clears both the field and the player's flag, so a player rebuilt later does
                    // not autoplay. The seek back to 0 leaves the video paused at its start.
                    Player.STATE_ENDED -> {
                        interaction.onPlaybackEnded()
                        // Rewind and stay paused once playback has finished.
                        playWhenReady = false
                        player?.playWhenReady = false
                        player?.seekTo(0)
                    }
                }
            }

            override fun onPlayerStateChanged(
                playWhenReady: Boolean,
                playbackState: Int,
            ) {
            }

            override fun onEvents(
                player: Player,
                events: Player.Events,
            ) {
            }

            override fun onTimelineChanged(
                timeline: Timeline,
                reason: Int,
            ) {
            }

            fun onTracksChanged(
                trackGroups: TrackGroupArray,
                trackSelections: TrackSelectionArray,
            ) {
            }

            override fun onLoadingChanged(isLoading: Boolean) {
            }

            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
            }

            override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
            }

            override fun onTracksChanged(tracks: Tracks) {
            }

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            }

            override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
            }

            // Called both when loading starts and when it ends.
            override fun onIsLoadingChanged(isLoading: Boolean) {
                interaction.onBuffering()
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    interaction.onPlaying()
                    // Pending ticks are removed before posting, so repeated playing events never
                    // start a second loop. The first position report follows right away.
                    seekbarHandler.removeCallbacksAndMessages(null)
                    seekbarHandler.post(progressRunnable)
                } else {
                    interaction.onPaused()
                    seekbarHandler.removeCallbacksAndMessages(null)
                }
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

            override fun onPlayerError(error: PlaybackException) {
                interaction.onPlayerError2()
                // Stops the position ticks so no reports continue after a failure.
                seekbarHandler.removeCallbacksAndMessages(null)
            }

            override fun onPlayerErrorChanged(error: PlaybackException?) {
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int,
            ) {
            }

            override fun onPositionDiscontinuity(reason: Int) {
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            }

            fun onSeekProcessed() {
            }

            override fun onVolumeChanged(volume: Float) {
                // Also fires when mute changes the volume, which is how the new value reaches
                // interaction.
                interaction.onVolumeChanged2(volume)
            }

            override fun onDeviceVolumeChanged(
                volume: Int,
                muted: Boolean,
            ) {
            }

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
            }

            override fun onCues(cues: MutableList<Cue>) {
            }

            override fun onSurfaceSizeChanged(
                width: Int,
                height: Int,
            ) {
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
            }

            override fun onRenderedFirstFrame() {
            }

            override fun onAudioSessionIdChanged(audioSessionId: Int) {
            }

            override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
            }

            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
            }

            override fun onMetadata(metadata: Metadata) {
            }

            override fun onMediaItemTransition(
                mediaItem: MediaItem?,
                reason: Int,
            ) {
            }

            override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            }
        }
}
