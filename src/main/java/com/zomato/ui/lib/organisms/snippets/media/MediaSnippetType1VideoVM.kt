/*
 * A video view model for a media snippet that locks several of its base's behaviours: no seeking,
 * no live streams, controls always shown, and audio never muted or looped. It swaps a font icon
 * between play and pause glyphs and passes first-frame, pause-state and end events to an optional
 * PlaybackListener. Whether playback may start is held in playAllowed (set through
 * setPlayAllowed), and autoplay in autoPlayEnabled. When the base leaves a player error unhandled,
 * it rebuilds the player helper through createPlayerHelper, which sets up the bandwidth meter, the
 * optional cache and the source URI from viewModel.
 */
package com.zomato.ui.lib.organisms.snippets.media

import android.net.Uri
import android.util.TypedValue
import com.application.zomato.R
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.databinding.AbstractVideoControlsBinding
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.BandwidthConfig
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerManager
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching

open class MediaSnippetType1VideoVM(private val playerView: PlayerView,
                               videoData: MediaSnippetType1VideoData, private val binding: AbstractVideoControlsBinding,
                               private val listener: PlaybackListener? = null) :
    NonContainerVideoAllControlsType1VM(playerView, videoData, PlaybackInfo(), null) {

    /**
     * These resources are read lazily, on the first play or pause state change rather than in the
     * constructor; the 12 size goes with the play glyph and the 13 size with the pause glyph.
     */
    private val dimen12Size = lazy { playerView.resources.getDimensionPixelOffset(R.dimen.dimen_12).toFloat() }
    private val dimen13Size = lazy { playerView.resources.getDimensionPixelOffset(R.dimen.dimen_13).toFloat() }
    private val playText = lazy { playerView.resources.getString(R.string.icon_font_play) }
    private val pauseText = lazy { playerView.resources.getString(R.string.icon_font_mer_pause) }

    /**
     * isAutoPlayEnabled reads this live, so callers can change it at any time.
     */
    var autoPlayEnabled = true

    /**
     * Run on a tap on the video.
     */
    var tapDispatcher: (() -> Unit)? = null

    override fun onVideoClicked() {
        tapDispatcher?.invoke()
    }

    /** Playback position reached so far, in ms; null without a player. */
    fun getCurrentPlaybackTime(): Long? = playable?.getLatestPlaybackInfo()?.positionMs

    /**
     * Starts as true; only setPlayAllowed changes it, and isPlayAllowed reports it.
     */
    private var playAllowed = true

    override fun setPlayAllowed(shouldPlay: Boolean) {
        playAllowed = shouldPlay
    }

    override fun showPlayState() {
        super.showPlayState()
        // The source config's autoplay is cleared every time the play state is shown, including
        // when videoPlaybackEnded calls this.
        mediaSourceConfig?.autoplay = 0
        binding.exoPlayIcon.text = playText.value
        binding.exoPlayIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen12Size.value)
    }

    override val isSeekSupported: Boolean
        get() = false

    override var audioMuted: Boolean
        get() = super.audioMuted
        set(value) {
            // The incoming value is ignored and false is always written, so this setter never
            // mutes the audio.
            super.audioMuted = false
        }

    override val isControlsHidden: Boolean
        get() = false

    override fun showPauseState() {
        super.showPauseState()
        binding.exoPlayIcon.text = pauseText.value
        binding.exoPlayIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen13Size.value)
        // The listener is notified each time the pause icon is shown.
        listener?.handleExplicitPlay()
    }

    override fun onPlayerError(error: ExoPlaybackException): Boolean {
        val ret = super.onPlayerError(error)
        if (ret.not()) {
            // Rebuild the player helper after an unhandled playback error
            setExoPlayerViewHelper(createPlayerHelper(playerView))
        }
        // The error is always reported as handled, whatever the base returned.
        return true
    }

    override val isLiveStreamSupported: Boolean
        get() = false

    override var looping: Boolean
        get() = super.looping
        set(value) {
            // As with audioMuted, the value is ignored, so looping always stays off.
            super.looping = false
        }
    override val isPlayAllowed: Boolean
        get() = playAllowed

    /**
     * Copies the manager's default config and adds a bandwidth meter. The cache is added only when
     * shouldCache is true; a null config counts as false. Audio focus and playWhenReady fall back
     * to true when viewModel is null.
     */
    override fun createPlayerHelper(view: PlayerView?): ZExoPlayerViewHelper? {
        val mManager = ZExoPlayerManager.getInstance(view?.context)
        val builder = mManager.getDefaultConfig().newBuilder()
        builder.bandwidthMeter = (
            BandwidthConfig(
                DefaultBandwidthMeter.Builder(mManager.context).build(),
                1028000L
            )
        )

        if (viewModel?.snippetVideoConfig?.shouldCache == true) {
            builder.cache = ExoPlayerVideoCaching.videoCache
        }

        val creator = ZExoPlayerManager.getInstance(view?.context).getExoCreator(builder.build())

        val helperBuilder = ZExoPlayerViewHelper.Builder()
        helperBuilder.playerHost = mWeakPlayerHost
        helperBuilder.uri = Uri.parse(viewModel?.url)
        helperBuilder.requestAudioFocus = viewModel?.shouldTakeAudioFocus ?: true
        helperBuilder.playWhenReady = viewModel?.shouldKeepScreenOn ?: true
        helperBuilder.videoConfig = viewModel?.snippetVideoConfig
        return helperBuilder.buildWithSource(creator)
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        listener?.onRenderedFirstFrame()
    }

    override val isAutoPlayEnabled: Boolean
        get() = autoPlayEnabled

    /**
     * The play icon is restored first. The player and the stored position are then both reset to
     * 0, so the next play starts from the beginning. The listener is notified last.
     */
    override fun videoPlaybackEnded() {
        super.videoPlaybackEnded()
        showPlayState()
        playable?.seekTo(0)
        setPlaybackPosition(0)
        listener?.handleVideoEnded()
    }

    interface PlaybackListener {
        fun onRenderedFirstFrame()
        fun handleExplicitPlay()
        fun handleVideoEnded()
    }

}
