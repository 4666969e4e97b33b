/*
 * Shows a video snippet as a background image, an ExoPlayer view and a thumbnail stacked in one
 * FrameLayout, and drives one player from the snippet data. setData loads the images, sizes the
 * player view and builds a playlist from the media paths through setVideoData and setMediaItems.
 * It then sets playWhenReady from the autoplay flag. Afterwards the view follows its
 * LifecycleOwner and window attachment: pause and detach save the position, resume and attach seek
 * and prepare again, and destroy releases the player. Playback errors and state changes come back
 * through an anonymous view model built in init and are forwarded to interaction.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.application.zomato.R
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation

import java.util.Collections
import java.util.concurrent.TimeUnit

class ZVideoSnippetType7 @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), DataHolder<VideoSnippetDataType7>, ViewRenderer , LifecycleEventObserver {

    var playerView : PlayerView? = null
    val backgroundImage = ImageView(context)
    val thumbnailImage = ImageView(context)
    var snippetData: VideoSnippetDataType7? = null
    /**
     * Saved by pausePlayer and releasePlayer, and used as the seek target only when the data has
     * no startVideoTime.
     */
    private var resumePosition = 0L
    private var resumeWindow: Int = 0
    var interaction: VideoSnippetInteraction? = null
    /**
     * Built eagerly; it becomes null after releasePlayer, and only setVideoData builds a
     * replacement.
     */
    var player: ExoPlayer? = ExoPlayer.Builder(context).build()
    /**
     * One playlist reused across setData calls and handed to interaction, so every change to it is
     * made under its own lock.
     */
    private val mediaSource = ConcatenatingMediaSource()
    var lifecycleOwner: LifecycleOwner? = null
    private var errorCount = 0
    /**
     * Kept so a player rebuilt in setVideoData gets the same view model listener as the first one.
     */
    private var playerListener: Player.Listener? = null
    init {
        // The layout's root must be a PlayerView, or the cast on the next line throws.
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.layout_video_base, null)
        playerView = rootView as PlayerView
        val vm = object : VideoSnippet4VideoVM() {

            override fun handlePlayerError(playbackException: ExoPlaybackException): Boolean {
                // Retry playback at most three times before giving up.
                errorCount++
                if (errorCount > 3) {
                    return false
                }
                playerImplementation?.let { reinitializePlayer(it) }
                return true
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                playerView?.let { interaction?.onPlaybackStateChanged(thumbnailImage,it,snippetData,player,mediaSource,playbackState) }
            }

        }
        player?.addListener(vm)
        playerListener = vm
        playerView?.player = player
        playerView?.apply {
            val playerImpl = DefaultToroPlayerImplementation(this, vm)
            vm.playerImplementation = playerImpl
            LayoutVideoBaseBinding.bind(this).setViewModel(vm)
        }
        backgroundImage.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        backgroundImage.adjustViewBounds = true
        // FrameLayout draws later children on top, so the order is background, then player, then
        // thumbnail uppermost.
        addView(backgroundImage)
        playerView?.let { addView(it) }
        thumbnailImage.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        thumbnailImage.adjustViewBounds = true
        addView(thumbnailImage)
        // Hidden at first so only the images show; the player view is passed to interaction on
        // every playback state change.
        playerView?.visibility = INVISIBLE
    }
    /**
     * Adds one source per path and, when loopStartTime is set, a clipped copy right after it. For
     * example, two paths with loopStartTime 5 give four windows: path 1, path 1 from 5,000,000 µs,
     * path 2, path 2 from 5 s. Saved window indexes count these copies too.
     */
    private fun setMediaItems(it: VideoSnippetDataType7) {
        synchronized(mediaSource) {
            mediaSource.clear()
        }
        for (path in it.mediaFilePaths) {
            val context: Context = playerView?.context ?: continue
            val mediaSrc = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
            val firstMediaItem: MediaItem = MediaItem.Builder().setUri(path?.let { uri -> Uri.parse(uri) }).build()
            val newMediaSource: MediaSource = mediaSrc.createMediaSource(firstMediaItem)
            synchronized(mediaSource) {
                mediaSource.addMediaSources(mediaSource.size, Collections.singletonList(newMediaSource))
            }

            // Check for a loop start time to add a clipped copy of the video.
            val loopStartTime = it.videoData?.fullScreenVideoConfig?.loopStartTime ?: continue

            // Start at start time.
            val startUsec = TimeUnit.SECONDS.toMicros(loopStartTime)
            // End at full duration.
            val endUsec = Long.MIN_VALUE

            val qualifedMedia3: MediaSource = ClippingMediaSource(newMediaSource, startUsec, endUsec)
            synchronized(mediaSource) {
                mediaSource.addMediaSources(mediaSource.size, Collections.singletonList(qualifedMedia3))
            }
        }
        // setData calls this each time, so the shared playlist is cleared and rebuilt for the
        // current data.
        player?.setMediaSource(mediaSource)
    }

    /**
     * When playerView has no context, setData never reaches this method.
     */
    private fun setVideoData(context: Context) {
        snippetData?.apply {
            // The flag is stored on the data, not on the player; applyPlayWhenReady copies it to
            // the player later.
            playWhenReady = (videoData?.fullScreenVideoConfig?.autoplay == 1)
            // After ON_DESTROY the player is null, so new data rebuilds it and rewires the
            // listener and view.
            if (player == null) {
                player = ExoPlayer.Builder(context).build()
                playerListener?.let { listener -> player?.addListener(listener) }
                playerView?.player = player
            }
            setMediaItems(this)

            // A configured start time wins over the saved position: startVideoTime 12 seeks to
            // 12000 ms in the current window.
            videoData?.fullScreenVideoConfig?.startVideoTime?.let {
                val seekInt = it.toInt()
                player?.let {
                   it.seekTo(TimeUnit.SECONDS.toMillis(seekInt.toLong()))
                } ?: kotlin.run {
                    player?.seekTo(resumeWindow, resumePosition)
                }
            } ?: kotlin.run {
                player?.seekTo(resumeWindow, resumePosition)
            }
            player?.prepare()
        }
    }

    /**
     * Null data clears snippetData and returns before the images, the player or the lifecycle
     * registration are touched.
     */
    override fun setData(data: VideoSnippetDataType7?) {
        snippetData = data
        if (data == null) return
        snippetData?.let { snippet ->
            ViewUtils.setImage(
                thumbnailImage,
                snippet.videoData?.thumbnail,
                null
            )
            ViewUtils.setImage(
                backgroundImage, snippet.bgImage, null
            )
            playerView?.context?.let { setVideoData(it) }
            // Height follows the screen width, for example 1080 / 1.5 = 720 px.
            snippet.videoData?.aspectRatio?.let { aspectRatio ->
                playerView?.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (ViewUtils.getScreenWidth()/aspectRatio).toInt()
                )
            }
            applyPlayWhenReady()
        }

        // Removing before adding keeps one registration per owner. On re-adding, the lifecycle
        // replays events up to its current state, so a resumed owner calls resumePlayer at once.
        lifecycleOwner?.lifecycle?.let {
            it.removeObserver(this)
        }
        lifecycleOwner?.lifecycle?.let {
            it.addObserver(this)
        }
    }

    /**
     * When snippetData is null this sets playWhenReady to false.
     */
    fun applyPlayWhenReady() {
        if (snippetData?.playWhenReady == true) {
            player?.playWhenReady = true
        } else {
            player?.playWhenReady = false
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                resumePlayer()
            }
            // Both events only pause, so the player stays prepared and keeps its playlist.
            Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_PAUSE -> {
                pausePlayer()
            }
            Lifecycle.Event.ON_DESTROY -> {
                releasePlayer()
            }
            else -> {}
        }
    }

    /**
     * The position is read before the player is nulled, so that setVideoData can seek back to it
     * later.
     */
    fun releasePlayer() {
        resumePosition = player?.currentPosition ?: 0
        resumeWindow = player?.currentMediaItemIndex ?: 0
        player?.playWhenReady
        player?.stop()
        player?.release()
        player = null
    }

    /**
     * This works only on an existing player; after releasePlayer every player call here does
     * nothing until setData runs again. The seek rule matches setVideoData, so resuming restarts
     * at startVideoTime whenever it is set.
     */
    fun resumePlayer() {
        snippetData?.let {
            it.videoData?.fullScreenVideoConfig?.startVideoTime?.let {
                val seekInt = it.toInt()
                player?.let {
                    it.seekTo(TimeUnit.SECONDS.toMillis(seekInt.toLong()))
                } ?: kotlin.run {
                    player?.seekTo(resumeWindow, resumePosition)
                }
            } ?: kotlin.run {
                player?.seekTo(resumeWindow, resumePosition)
            }
            player?.prepare()
            applyPlayWhenReady()
        }
    }

    /**
     * Stores the current window and position so that a later seek without startVideoTime can
     * return to them.
     */
    fun pausePlayer() {
        resumePosition = player?.currentPosition ?: 0
        resumeWindow = player?.currentMediaItemIndex ?: 0
        player?.playWhenReady
        player?.playWhenReady = false
    }

    /**
     * Called from the ViewRenderer attach and detach hooks, which mirror the lifecycle resume and
     * pause handling.
     */
    override fun onAttachToWindow() {
        resumePlayer()
    }

    override fun onDetachFromWindow() {
        pausePlayer()
    }

    /**
     * Receives the views, the data, the current player and the shared playlist on each state
     * change the init view model reports.
     */
    interface VideoSnippetInteraction : Player.Listener {
        fun onPlaybackStateChanged(
            thumbnailImage:ImageView,
            playerView: PlayerView,
            snippetData: VideoSnippetDataType7?,
            player: ExoPlayer?,
            mediaSource: MediaSource,
            playbackState: Int
        )
    }
}
