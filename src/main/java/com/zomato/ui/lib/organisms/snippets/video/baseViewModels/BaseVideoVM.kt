/*
 * Drives one video card's playback as a bindable item view model. setItem stores the video data
 * and resets the UI, then bindVideo builds or reuses a ZExoPlayerViewHelper and initializes it.
 * From then on, player callbacks update the loader, controls and poster visibility fields that
 * bound views read through notifyPropertyChanged. Player state changes add up buffering time, arm
 * a stall-restart runnable and send a one-time "start" tracking event. An automatic transition or
 * STATE_ENDED sends "completed". Player errors first go to decoder recovery, which swaps in a new
 * helper through attachPlayerView. Network errors pause playback and register a connectivity
 * callback, which unregisterNetworkMonitor later removes. Preference observation starts in
 * onPlayerPrepareCallbacks and stops in onVideoStop, so those calls pair with helper creation and
 * release.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import com.google.android.exoplayer2.ui.PlayerView
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Common
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.V2ResCardVideoCacherType11.ZExoVideoViewModel
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.PlayerViewCallbacks
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoInteractionCallbacks
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.ExoVideoCallbacks
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoPlaybackCallbacks
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoViewFullscreenData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoUtils
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import com.zomato.ui.lib.init.providers.AnalyticsProvider
import java.util.Observable

/**
 * Subclasses must supply getAspectRatioValue and may override the empty open hooks, which the
 * playback paths below call at fixed points.
 */
abstract class BaseVideoVM :
    ItemViewModel(),
    VideoInteractionCallbacks,
    ExoVideoCallbacks,
    PlayerViewCallbacks,
    VideoPlaybackCallbacks,
    VideoPreferences.PreferenceObserver {

    /**
     * Set by setItem, and null when the bound item is not a BaseVideoData; in that case every
     * data-dependent callback and listener is skipped.
     */
    var videoData: BaseVideoData? = null
    /**
     * Id of the video the current helper was built for; bindVideo compares it with videoData's id
     * to decide whether to rebuild the helper.
     */
    var lastVideoId: String? = null
    /**
     * Null until bindVideo runs, and null again after releasePlayer; every player call here goes
     * through a safe call, so it does nothing while null.
     */
    var playerHelper: ZExoPlayerViewHelper? = null
    /**
     * Read for orientation, the connectivity service and decoder recovery; detachPlayer clears it,
     * so those lookups return null or false afterwards.
     */
    var toroPlayer: PlayerHost? = null
    var savedPlaybackInfo: PlaybackInfo? = null
    /**
     * attachPlayerView only initializes the new helper when this is non-null.
     */
    var container: Container? = null

    /**
     * When set, it is posted on mainHandler each time the state is buffering and removed on any
     * other state, so it runs only after stallTimeoutMs of unbroken buffering.
     */
    var stallCheckRunnable: Runnable? = null
    /**
     * Wall-clock milliseconds when the current buffering spell began, used to add to the data's
     * totalBufferTime.
     */
    var bufferingStartTime: Long? = null
    /**
     * Returned by getOnVideoEndCallback; when non-null, non-network player errors are passed to it
     * instead of being logged and sent to analytics.
     */
    var errorListener: ((BaseVideoData) -> Unit)? = null

    /**
     * Exposed to the callback interfaces through getOnPlayCallback.
     */
    var startListener: ((BaseVideoData, positionMillis: Long, elapsedTime: Long, mute: Boolean, autoPlay: Boolean) -> Unit)? = null
    /**
     * Exposed to the callback interfaces through getOnPauseCallback.
     */
    var progressListener: ((BaseVideoData, positionMillis: Long, totalVideoTime: Long, isPrimaryVideo: Boolean, mute: Boolean) -> Unit)? = null
    /**
     * Returned by getOnRenderedListener and invoked once, when the first start is tracked, with
     * the milliseconds since buffering first began and the size key.
     */
    var errorReporter: ((BaseVideoData, renderedTime: Long, sizeKey: String) -> Unit)? = null

    /**
     * Guards the one-time "start" event in onPlayerStateChanged; nothing in this class sets it
     * back to false.
     */
    var startTracked = false
    /** Told the video's data when its first "start" is tracked. */
    private var playTrackedListener: ((BaseVideoData) -> Unit)? = null
    /** Told the data, the playback position (ms) and the new "width_height" size key when the video size changes. */
    private var resolutionChangedListener: ((BaseVideoData, Long, String) -> Unit)? = null
    /** Told the data when a watch starts (playback resumes) and when it ends (playback pauses). */
    var startWatchListener: ((BaseVideoData?) -> Unit)? = null
    var watchEndedListener: ((BaseVideoData?) -> Unit)? = null
    /**
     * Set the first time the player buffers while playWhenReady is true. For example, buffering at
     * 1000 and READY at 1350 reports 350 ms; if it was never set, elapsed is 0.
     */
    var playStartTime: Long? = null

    /**
     * Latest "width_height" key from onVideoSizeChanged; null until the first size change.
     */
    var videoSizeKey: String? = null

    /**
     * How long buffering must last, in milliseconds, before stallCheckRunnable runs.
     */
    var stallTimeoutMs = 30_000L
    var mainHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Previous state seen by onPlayerStateChanged, used to detect entering and leaving buffering,
     * and checked by handlePendingPlayback.
     */
    var lastPlaybackState: Int = Player.STATE_IDLE
    open val isAutoPlayEnabled: Boolean = true

    /**
     * Default no-op lambdas, so the invoke calls in pausePlayback and resumePlayback never need a
     * null check.
     */
    var actionPlay: (BaseVideoData?) -> Unit = {}
    var actionPause: (BaseVideoData?) -> Unit = {}

    /**
     * View.VISIBLE or View.GONE values read by bound views; each setter below changes one and
     * notifies its binding.
     */
    var loaderVisibility: Int = View.GONE
    var controlsVisibility: Int = View.GONE
    var posterVisibility: Int = View.GONE

    /**
     * Held so that unregisterNetworkMonitor can remove the callback from the ConnectivityManager
     * it was registered with.
     */
    var networkCallback: ConnectivityManager.NetworkCallback? = null

    abstract fun getAspectRatioValue(): Float

    /**
     * Defaults to the host view's orientation: landscape counts as fullscreen.
     */
    open fun isInFullscreen(): Boolean = isLandscape()

    override fun onVideoClicked() {}

    open fun onPlayPauseToggled() {}

    // Views without controls have nothing to hide.
    open fun hideControls() {}

    open fun onVideoPaused() {}

    open fun onPauseInternal() {}

    open fun onPlayInternal() {}

    open fun onResumeInternal() {}

    override fun onSeekStarted() {}

    open fun onPausedStateChanged(isPaused: Boolean) {}

    /**
     * Pairs with onPlayerPrepareCallbacks, removing this view model from the VideoPreferences
     * observers.
     */
    override fun onVideoStop() {
        VideoPreferences.getInstance().deleteObserver(this)
    }

    open fun onPlayerPrepareCallbacks() {
        VideoPreferences.getInstance().addObserver(this)
    }

    /**
     * Goes through the full pausePlayback path, so the pause listener and watch-ended listener
     * fire too.
     */
    open fun onVideoStopped() {
        pausePlayback()
    }

    /**
     * The host reference is cleared after release, so a later getConnectivityManager or
     * isLandscape returns null or false.
     */
    open fun detachPlayer() {
        releasePlayer()
        toroPlayer = null
    }

    /**
     * Registers this view model as the helper's event listener; returns null when there is no
     * helper.
     */
    open fun addPlayerEventListener(): Unit? = playerHelper?.addEventListener(this)

    /**
     * Routes a mute change through the autoplay rule, so muted = true mutes the player and false
     * unmutes it.
     */
    open fun onMuteChangedInternal(muted: Boolean) {
        onAutoPlayChanged(muted)
    }

    /** Applies the card's sound toggle to the player. */
    fun updateSoundState(isSoundOn: Boolean) {
        if (isSoundOn) playerHelper?.unmute() else playerHelper?.mute()
    }

    /** The card left the window: its player is released until the next bind. */
    fun onViewDetached() = detachPlayer()

    /**
     * Adapts the stored listener fields to the callback interfaces these types implement.
     */
    override fun getOnRenderedListener(): ((BaseVideoData, Long, String) -> Unit)? = errorReporter
    override fun getOnPlayListener(): ((BaseVideoData?) -> Unit) = actionPlay
    override fun getOnPauseListener(): ((BaseVideoData?) -> Unit) = actionPause
    override fun getOnPlayCallback(): ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? = startListener
    override fun getOnPauseCallback(): ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? = progressListener
    override fun getOnVideoEndCallback(): ((BaseVideoData) -> Unit)? = errorListener

    /**
     * A true result means the error was dealt with, and onPlayerError stops there.
     */
    override fun handlePlayerError(error: ExoPlaybackException): Boolean = recoverFromPlayerError(error)

    // Rebuilds the helper once when the decoder could not be initialised
    open fun recoverFromPlayerError(error: ExoPlaybackException): Boolean {
        var isHandled = false
        // Recovery applies only to a helper with autoplay enabled that failed with a decoder
        // initialization exception; any other error returns false and falls through to
        // onPlayerError.
        if (playerHelper?.isAutoPlayEnabled == true && VideoUtils.hasDecoderInitializationException(error)) {
            isHandled = true

            // The helper is rebuilt only while the host is visible; for a hidden host the error
            // still counts as handled, but nothing is rebuilt.
            val curPlayer = toroPlayer?.takeIf { Common.isPlayerVisible(it) }
            curPlayer?.let {
                setupHelper(it)
            }
        }
        return isHandled
    }

    /**
     * Autoplaying videos play muted; turning autoplay off unmutes.
     */
    override fun onAutoPlayChanged(autoPlay: Boolean) {
        if (autoPlay) {
            playerHelper?.mute()
        } else {
            playerHelper?.unmute()
        }
    }

    open fun bindVideo(
        toroPlayer: PlayerHost,
        container: Container,
        playbackInfo: PlaybackInfo?,
        muted: Boolean,
        autoPlayEnabled: Boolean?,
        showAutoPlayLoader: Boolean?
    ) {
        // A new helper is built only when none exists or the bound video changed; binding the same
        // id again reuses the helper and just initializes it again.
        if (playerHelper == null || lastVideoId != videoData?.id) {
            playerHelper?.release()
            playerHelper = ZExoPlayerViewHelper.Builder()
                .apply {
                    this.playerHost = toroPlayer
                    // A null url is parsed from an empty string, so the builder always receives a
                    // Uri.
                    this.uri = Uri.parse(videoData?.url ?: "")
                    this.videoConfig = videoData?.snippetVideoConfig
                    // The autoplay loader is shown unless the caller passes false.
                    this.showAutoPlayLoader = showAutoPlayLoader ?: true
                }.build()
            // The event listener and preference observer are registered only for a freshly built
            // helper, so repeated binds of the same video do not register them twice.
            addPlayerEventListener()
            onPlayerPrepareCallbacks()
        }

        lastVideoId = videoData?.id
        playerHelper?.apply {
            this.container = container
            // A null playbackInfo starts from a fresh PlaybackInfo instead of a saved position.
            initialize(playbackInfo ?: PlaybackInfo(), muted)
        }
        // When the caller gives no autoplay value, the primary-video preference decides, and
        // onAutoPlayChanged mutes or unmutes accordingly.
        onAutoPlayChanged(autoPlayEnabled ?: VideoPreferences.isPrimaryVideoEnabled())
    }

    /**
     * The fullscreen config is chosen only when the data is VideoViewFullscreenData with
     * isFullscreen set; otherwise the snippet config is used.
     */
    fun getActiveVideoConfig(): VideoConfig? {
        val vd = videoData
        return if (vd is VideoViewFullscreenData && vd.isFullscreen) {
            videoData?.fullScreenVideoConfig
        } else {
            videoData?.snippetVideoConfig
        }
    }

    open fun isAutoplayEnabled(): Boolean {
        // Only the value 1 counts as enabled; a missing config or any other value gives false.
        return getActiveVideoConfig()?.autoplay == 1
    }

    /**
     * Clears the previous video's session, hides the controls and the poster, and then notifies
     * all bindings at once.
     */
    override fun setItem(item: Any?) {
        videoData = item as? BaseVideoData
        videoData?.clearVideoSession()
        setControlsVisibility(false)
        onMuteChanged(false)
        notifyChange()
    }

    /**
     * Does nothing without a current helper. Otherwise it builds a replacement on the snippet
     * config with autoplay off and hands it to attachPlayerView, which carries over the playback
     * position.
     */
    fun setupHelper(toroPlayer: PlayerHost) {
        if (playerHelper != null) {
            ZExoPlayerViewHelper.Builder()
                .apply {
                    this.playerHost = toroPlayer
                    this.uri = Uri.parse(videoData?.url ?: "")
                    this.videoConfig = videoData?.snippetVideoConfig
                }.build()
                ?.apply {
                    this.isAutoPlayEnabled = false
                }
                ?.let {
                    attachPlayerView(it)
                }
        }
    }

    open fun setOnErrorListener(listener: ((BaseVideoData) -> Unit)?) {
        errorListener = listener
    }

    /**
     * These player callbacks are final and empty, so subclasses cannot react to them.
     */
    final override fun onCues(cueGroups: List<Cue>) {}

    final override fun onMetadata(metadata: Metadata) {}

    final override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    final override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    final override fun onVolumeChanged(volume: Float) {}

    final override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    final override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    final override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onPlayerError(error: PlaybackException) {
        // The handler above gets the first chance at the error; only unhandled errors reach the
        // branches below.
        val exoPlaybackException = error as ExoPlaybackException
        if (!handlePlayerError(exoPlaybackException)) {
            // On a network error, playback pauses and a callback waits for an internet-capable
            // network.
            if (VideoUtils.hasNetworkError(exoPlaybackException)) {
                AtomicLibGlobals.logMessage("Into Network Error")
                onPauseInternal()
                // Any earlier callback is removed first, so at most one network callback is
                // registered at a time.
                unregisterNetworkMonitor()
                val callback = NetworkChangeCallback(this)
                networkCallback = callback
                // Without a host view the manager is null and nothing is registered, though the
                // callback is still stored.
                val cm = getConnectivityManager()
                cm?.registerNetworkCallback(
                    NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build(),
                    callback
                )
                // onMuteChanged(true) shows the poster over the stalled video.
                onMuteChanged(true)
            } else {
                onMuteChanged(true)
                val data = videoData
                // With an end callback set, it gets the data; otherwise the exception is logged
                // and a "VideoPlayerError" event carries the url and the message.
                if (getOnVideoEndCallback() != null) {
                    data?.let { d ->
                        this.getOnVideoEndCallback()?.invoke(d)
                    }
                } else {
                    data?.let { d ->
                        AtomicLibGlobals.logException(error)
                        AnalyticsProvider.get()?.logEvent(
                            "VideoPlayerError",
                            arrayListOf(d.url, error.message, "fullscreen")
                        )
                    }
                }
            }
        }
    }

    /**
     * An automatic move to the next item counts as completing the video and sends "completed".
     */
    final override fun onPositionDiscontinuity(reason: Int) {
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            videoPlaybackEnded()
        }
    }

    final override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    final override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    final override fun onPlaylistMetadataChanged(metadata: MediaMetadata) {}

    /**
     * Once a frame is on screen the controls appear and the poster is hidden.
     */
    override fun onRenderedFirstFrame() {
        setControlsVisibility(true)
        onMuteChanged(false)
    }

    final override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    final override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    final override fun onTracksChanged(tracks: Tracks) {}

    final override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    final fun onSeekProcessed() {}

    final override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    final override fun onIsLoadingChanged(isLoading: Boolean) {}

    final override fun onLoadingChanged(isLoading: Boolean) {}

    final override fun onVideoSizeChanged(videoSize: VideoSize) {
        // For example, a 1280×720 video gives "1280_720", which is later passed to the rendered
        // listener.
        val sizeKey = videoSize.width.toString() + "_" + videoSize.height
        videoSizeKey = sizeKey
        // The listener gets the current position from the helper, or 0 when there is none.
        videoData?.let { resolutionChangedListener?.invoke(it, getPlaybackInfo().positionMs, sizeKey) }
    }

    fun setOnPlayTracked(listener: ((BaseVideoData) -> Unit)?) {
        playTrackedListener = listener
    }

    fun setOnResolutionChanged(listener: ((BaseVideoData, Long, String) -> Unit)?) {
        resolutionChangedListener = listener
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    final override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    /**
     * The order of steps matters: the buffering bookkeeping compares against lastPlaybackState,
     * which is updated only at the end.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The start time is recorded on entering buffering; leaving buffering adds the spell to
        // the data's total.
        if (lastPlaybackState != Player.STATE_BUFFERING &&
            playbackState == Player.STATE_BUFFERING
        ) {
            bufferingStartTime = System.currentTimeMillis()
        } else if (lastPlaybackState == Player.STATE_BUFFERING &&
            playbackState != Player.STATE_BUFFERING
        ) {
            // For example, buffering from 5000 to 5400 adds 400 ms to totalBufferTime.
            videoData?.let {
                val totalBufferTime = it.totalBufferTime
                val timeDiff = System.currentTimeMillis() - (bufferingStartTime ?: 0L)
                it.totalBufferTime = totalBufferTime + timeDiff
            }
        }

        if (playbackState == Player.STATE_READY) {
            // Reaching READY runs the onSeekStarted hook, which is empty by default.
            onSeekStarted()
        }

        // Re-posting on each buffering report restarts the timeout; any other state cancels it.
        stallCheckRunnable?.let {
            if (playbackState == Player.STATE_BUFFERING) {
                mainHandler?.removeCallbacks(it)
                mainHandler?.postDelayed(it, stallTimeoutMs)
            } else {
                mainHandler?.removeCallbacks(it)
            }
        }

        if (playbackState == Player.STATE_ENDED) {
            videoPlaybackEnded()
        }

        // The loader shows only while buffering and meant to play, not while buffering in a paused
        // state.
        onBufferingChanged(playbackState == Player.STATE_BUFFERING && playWhenReady)

        // When the player is not meant to play, the data's isPaused flag decides the paused state;
        // while playWhenReady is true the state is never paused.
        val isPaused = if (!playWhenReady) {
            videoData?.isPaused == true
        } else {
            false
        }
        onPausedStateChanged(isPaused)

        // Buffering and READY both hide the poster.
        if (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY) {
            onMuteChanged(false)
        }

        if (playWhenReady && playbackState == Player.STATE_BUFFERING && playStartTime == null) {
            playStartTime = System.currentTimeMillis()
        }

        // Fires once per view model: the "start" event, whose var3 tells whether the primary-video
        // preference is off, then the rendered listener and play-tracked listener.
        if (!startTracked && playWhenReady && playbackState == Player.STATE_READY) {
            startTracked = true
            val now = System.currentTimeMillis()
            val elapsed = now - (playStartTime ?: now)
            val isPrimaryVideoDisabled = !VideoPreferences.isPrimaryVideoEnabled()
            AtomicLibGlobals.configProvider?.trackingProvider?.trackEvent(
                videoData?.getBaseTrackingData(),
                "start",
                mapOf("var3" to isPrimaryVideoDisabled)
            )
            videoData?.let {
                // The size key is empty if no size change has been reported yet.
                this.getOnRenderedListener()?.invoke(it, elapsed, videoSizeKey ?: "")
                playTrackedListener?.invoke(it)
            }
        }

        // Stored last, so the next call's buffering checks compare against this state.
        lastPlaybackState = playbackState
    }

    override fun onBufferingChanged(isBuffering: Boolean) {
        loaderVisibility = if (isBuffering) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Pushes the new loader visibility to the bound view.
        notifyPropertyChanged(412)
    }

    fun setControlsVisibility(visible: Boolean) {
        controlsVisibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Two bindings depend on controlsVisibility, so both are notified.
        notifyPropertyChanged(646)
        notifyPropertyChanged(642)
    }

    open fun resetControlsVisibility() {
        setControlsVisibility(false)
    }

    /**
     * Controls only the poster overlay, not the audio: muted shows the poster, and unmuted hides
     * it.
     */
    override fun onMuteChanged(muted: Boolean) {
        posterVisibility = if (muted) {
            View.VISIBLE
        } else {
            View.GONE
        }
        notifyPropertyChanged(163)
    }

    open fun setOnRenderedListener(reporter: ((BaseVideoData, Long, String) -> Unit)?) {
        this.errorReporter = reporter
    }

    final override fun onEvents(player: Player, events: Player.Events) {}

    final override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    final override fun onRepeatModeChanged(repeatMode: Int) {}

    final override fun onIsPlayingChanged(isPlaying: Boolean) {}

    final override fun onPlayerErrorChanged(error: PlaybackException?) {}

    final override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    final fun onTracksInfoChanged(tracksInfo: TracksInfo) {}

    final override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    fun trackAutoPlay() {
        // Runs only when the data exists and its flag is still false, so an autoplay is reported
        // at most once per data object.
        if (videoData?.isAutoPlayTracked == false) {
            videoData?.isAutoPlayTracked = true
            VideoPlaybackCallbacks.VideoPlaybackReporter.trackPlayState(
                this,
                true,
                true
            )
        }
    }

    /**
     * Preference changes arrive through java.util.Observable and are forwarded to the dispatcher,
     * which routes them to this observer.
     */
    final override fun update(o: Observable?, arg: Any?) {
        VideoPreferences.PreferenceObserver.ObserverDispatcher.dispatch(this, o, arg)
    }

    fun isLandscape(): Boolean {
        return toroPlayer?.getPlayerView()?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Sends the "completed" event; it is reached from both STATE_ENDED and an automatic
     * transition.
     */
    override fun videoPlaybackEnded() {
        AtomicLibGlobals.configProvider?.trackingProvider?.trackEvent(
            videoData?.getBaseTrackingData(),
            "completed",
            null
        )
    }

    /**
     * Marks the data as not playing before the hooks run, so they see the new state; the pause
     * listener and watch-ended listener fire last.
     */
    open fun pausePlayback() {
        videoData?.isPlaying = false
        playerHelper?.pause()
        onPlayPauseToggled()
        onVideoPaused()
        onPauseInternal()
        getOnPauseListener().invoke(videoData)
        watchEndedListener?.invoke(videoData)
    }

    open fun resumePlayback() {
        // Preferences are told that playback started before the data is marked playing and the
        // player starts.
        VideoPreferences.onVideoPlayStarted()
        videoData?.isPlaying = true
        playerHelper?.play()
        onPlayPauseToggled()
        onPlayInternal()
        onResumeInternal()
        getOnPlayListener().invoke(videoData)
        startWatchListener?.invoke(videoData)
    }

    /** The player was paused from outside this view model: its video is marked paused. */
    fun notifyPaused() {
        videoData?.isPlaying = false
        videoData?.isPaused = true
        onPausedStateChanged(true)
    }

    /** The play/pause state shown is brought in line with the video's state. */
    fun refreshPlayerState() = onPlayPauseToggled()

    /**
     * Run by stallCheckRunnable after stallTimeoutMs of unbroken buffering: a video that should be
     * playing is restarted where it stalled; a paused one is left alone.
     */
    fun handlePendingPlayback() {
        // Acts only while still buffering on a video marked playing; the pause and play then
        // restart the stalled player.
        if (lastPlaybackState != Player.STATE_BUFFERING || videoData?.isPlaying != true) return
        playerHelper?.pause()
        playerHelper?.play()
    }

    /** Pauses a playing video, otherwise resumes it. */
    fun togglePlayback() = if (videoData?.isPlaying == true) pausePlayback() else resumePlayback()

    /** The screen holding the video reached RESUMED: the video plays on. */
    open fun onActivityResumed() = resumePlayback()

    /** The screen holding the video is STARTED but no longer RESUMED: the video pauses. */
    open fun onActivityPaused() = pausePlayback()

    fun rebindPlayer() {
        // The playable's media source is cleared before initializing again from the latest
        // position and mute state; resumePlayback runs even without a helper.
        playerHelper?.let {
            it.playable.mediaSource = null
            it.initialize(it.getLatestPlaybackInfo(), it.muted)
        }
        resumePlayback()
    }

    fun releasePlayer() {
        // The network callback is removed and the pause hook runs before the helper is released;
        // observation of preferences ends last.
        unregisterNetworkMonitor()
        onPauseInternal()
        playerHelper?.release()
        playerHelper = null
        onVideoStop()
    }

    override fun attachPlayerView(newHelper: ZExoPlayerViewHelper) {
        onVideoStopped()
        // The position and the host are captured before detachPlayer, which nulls both the helper
        // and toroPlayer.
        val oldInfo = playerHelper?.getLatestPlaybackInfo() ?: PlaybackInfo()
        val host = toroPlayer
        detachPlayer()

        playerHelper = newHelper
        container?.let { container ->
            onPlayerPrepareCallbacks()
            newHelper.container = container
            // The new helper starts muted from the old position, and then the autoplay rule sets
            // its mute state.
            newHelper.initialize(oldInfo, true)
            onAutoPlayChanged(VideoPreferences.isPrimaryVideoEnabled())
            // Playback restarts only if the host reports that it wants to play.
            if (host?.wantsToPlay() == true) {
                AtomicLibGlobals.logMessage("Recovered and starts playing")
                newHelper.play()
            }
        }
    }

    /**
     * Moves the current player onto playerView (e.g. the floating picture-in-picture view) from the
     * view its host shows; without a player nothing moves.
     */
    open fun attachPlayerView(playerView: PlayerView?) {
        // The view being left is the one held by the helper's initModel.
        val player = playerHelper?.playable?.player ?: return
        PlayerView.switchTargetView(player, playerHelper?.initModel?.getPlayerView() as? PlayerView, playerView)
    }

    /**
     * Without a helper, a fresh PlaybackInfo is returned, so callers such as onVideoSizeChanged
     * always get a value.
     */
    fun getPlaybackInfo(): PlaybackInfo = playerHelper?.getLatestPlaybackInfo() ?: PlaybackInfo()

    /**
     * Null in landscape; otherwise, for example, aspectRatio 1.5 gives "1.5:1", and no data gives
     * "0.5625".
     */
    open fun getAspectRatioString(): String? {
        if (isLandscape()) {
            return null
        }
        return videoData?.let { it.aspectRatio.toString() + ":1" } ?: "0.5625"
    }

    /**
     * Landscape fits the whole frame centred; portrait stretches it to the view.
     */
    open fun getFitScaleType(): ImageView.ScaleType {
        return if (isLandscape()) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.FIT_XY
    }

    /**
     * Landscape stretches the frame; portrait crops it to fill the view.
     */
    open fun getAlternateScaleType(): ImageView.ScaleType {
        return if (isLandscape()) ImageView.ScaleType.FIT_XY else ImageView.ScaleType.CENTER_CROP
    }

    fun unregisterNetworkMonitor() {
        // A failed unregister is logged, and the field is cleared either way, so a later error
        // path can register again.
        networkCallback?.let {
            try {
                val cm = getConnectivityManager()
                cm?.unregisterNetworkCallback(it)
            } catch (ex: Exception) {
                AtomicLibGlobals.logException(ex)
            }
            networkCallback = null
        }
    }

    fun getConnectivityManager(): ConnectivityManager? {
        // Taken from the host's player view context; null when there is no host or view.
        return toroPlayer?.getPlayerView()?.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    /**
     * True for every subclass except ZExoVideoViewModel.
     */
    open fun isNotCacherType(): Boolean = this !is ZExoVideoViewModel
}
