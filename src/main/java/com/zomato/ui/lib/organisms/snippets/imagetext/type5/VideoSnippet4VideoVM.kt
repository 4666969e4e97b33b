package com.zomato.ui.lib.organisms.snippets.imagetext.type5

import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper

/**
 * Video view model of the in-list video snippets (no controls): the list's container plays and
 * pauses it, and subclasses tune sound, looping and autoplay.
 */
open class VideoSnippet4VideoVM : BaseVideoVM() {

    var playerImplementation: DefaultToroPlayerImplementation? = null

    val playerViewHelper: ZExoPlayerViewHelper?
        get() = playerHelper

    val exoPlayerViewHelper: ZExoPlayerViewHelper?
        get() = playerHelper

    override fun getAspectRatioValue(): Float = videoData?.aspectRatio ?: 1f

    open fun getVideoId(): String? = videoData?.id

    open fun getVideoUrl(): String? = videoData?.url

    open fun isBackgroundPlaybackAllowed(): Boolean = true

    open fun isLoopable(): Boolean = true

    open fun isPlaybackSuppressed(): Boolean = false

    open fun canAutoPlay(): Boolean = videoData?.snippetVideoConfig?.autoplay == 1

    open fun onSoundStateChanged(isMuted: Boolean) {
        if (isMuted) playerHelper?.mute() else playerHelper?.unmute()
    }

    open fun setPlaying(playing: Boolean) {
        if (playing) resumePlayback() else pausePlayback()
    }

    open fun setPlaybackActive(isActive: Boolean) = setPlaying(isActive)

    /** Plays; a given muteFlag first sets the sound state (false plays unmuted). */
    open fun playVideo(muteFlag: Boolean? = null) {
        muteFlag?.let { onSoundStateChanged(it) }
        setPlaying(true)
    }

    open fun pauseVideo() = setPlaying(false)

    // These videos have no controls: taps play/pause, the other control callbacks do nothing.
    override fun onPlayClicked() = playVideo()

    override fun onPause() = pauseVideo()

    override fun onPlayingChanged(isPlaying: Boolean) {}

    override fun onControlsShown() {}

    override fun onSeekCompleted() {}

    override fun onMuteToggled() = onSoundStateChanged(!VideoPreferences.isMuted)

    override fun onReplay(): Unit? = playVideo()

    override fun onPlayerReleased() {}

    override fun onPlayerPrepared() {}

    override fun onPlayerStopped() {}

    override fun onToggleChanged(enabled: Boolean) = onAutoPlayChanged(enabled)

    /** Rebuilds the helper on the given host and plays again, e.g. after a playback error. */
    fun reinitializePlayer(host: PlayerHost) {
        setupHelper(host)
        resumePlayback()
    }
}
