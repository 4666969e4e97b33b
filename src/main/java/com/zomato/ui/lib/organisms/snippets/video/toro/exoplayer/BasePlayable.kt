package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * Plays one video (uri) of a [PlayerHost]: [initialize] makes the player through the creator,
 * prepares the media from the given position and shows it in the host's PlayerView. Subclasses
 * decide what starting, pausing, muting and unmuting involve beyond the player itself.
 */
abstract class BasePlayable(
    playerHost: PlayerHost,
    uri: Uri?,
    fileExt: String?,
    creator: ExoCreator,
    private val playWhenReady: Boolean
) {

    val initModel: PlayerHost = playerHost

    val playable: Playable = Playable(uri, creator)

    /** The list container the host plays in, if any. */
    var container: Container? = null

    var isAutoPlayEnabled: Boolean = true

    val muted: Boolean
        get() = playable.volume == 0f

    abstract fun startPlayback()
    abstract fun pausePlayback()
    abstract fun mute()
    abstract fun unmute()

    fun isPlayable(): Boolean = playable.player != null

    /** Prepares the player at info's position, muted or not; starts it when set to play when ready. */
    fun initialize(info: PlaybackInfo, muted: Boolean) {
        playable.prepare(info)
        playable.volume = if (muted) 0f else 1f
        if (playWhenReady && isAutoPlayEnabled) play()
    }

    fun play() = startPlayback()

    fun pause() = pausePlayback()

    fun isPlaying(): Boolean = playable.isPlaying()

    fun seekTo(positionMs: Long) = playable.seekTo(positionMs)

    fun getDuration(): Long = playable.getDuration()

    fun getLatestPlaybackInfo(): PlaybackInfo = playable.getPlaybackInfo()

    fun addEventListener(listener: Player.Listener) = playable.addListener(listener)

    fun release() = playable.release()

    inner class Playable(val uri: Uri?, val creator: ExoCreator) {
        var player: ExoPlayer? = null
        var mediaSource: MediaSource? = null
        private val listeners = LinkedHashSet<Player.Listener>()
        private var savedVolume = 1f

        var volume: Float
            get() = player?.volume ?: savedVolume
            set(value) {
                savedVolume = value
                player?.volume = value
            }

        fun prepare(info: PlaybackInfo) {
            val exoPlayer = player ?: creator.createPlayer().also { created ->
                player = created
                listeners.forEach { created.addListener(it) }
            }
            val source = mediaSource ?: uri?.let { creator.createMediaSource(it) } ?: return
            mediaSource = source
            exoPlayer.setMediaSource(source, false)
            if (info.windowIndex >= 0 && info.positionMs >= 0) exoPlayer.seekTo(info.windowIndex, info.positionMs)
            exoPlayer.volume = savedVolume
            exoPlayer.prepare()
            (initModel.getPlayerView() as? PlayerView)?.player = exoPlayer
        }

        fun play() {
            player?.playWhenReady = true
        }

        fun pause() {
            player?.playWhenReady = false
        }

        fun seekTo(positionMs: Long) {
            player?.seekTo(positionMs)
        }

        fun getDuration(): Long = player?.duration?.takeIf { it != C.TIME_UNSET } ?: 0L

        fun isPlaying(): Boolean = player?.playWhenReady == true

        fun getPlaybackInfo(): PlaybackInfo =
            player?.let { PlaybackInfo(it.currentMediaItemIndex, it.currentPosition) } ?: PlaybackInfo()

        fun addListener(listener: Player.Listener) {
            if (listeners.add(listener)) player?.addListener(listener)
        }

        fun release() {
            (initModel.getPlayerView() as? PlayerView)?.player = null
            player?.release()
            player = null
        }
    }
}
