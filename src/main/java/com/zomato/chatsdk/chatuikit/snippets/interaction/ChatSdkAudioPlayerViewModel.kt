/*
 * Runs one MediaPlayer behind LiveData so a view can observe and drive playback. Local files are
 * prepared as soon as loadFile is called. Network URLs only move the state to -2 until
 * togglePlayback raises playRequested. Prepare, completion and error results come back through
 * three listener objects that write directly into this model's fields. While playing, a Handler
 * ticker refreshes the position and label once a second. Every LiveData write except those in
 * togglePlayback uses value, so those calls must run on the main thread.
 */
package com.zomato.chatsdk.chatuikit.snippets.interaction

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.webkit.URLUtil
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.helpers.TimeFormatter
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class ChatSdkAudioPlayerViewModel(autoPlay: Boolean) : ViewModel(), AudioPlayerController {

    // State codes: 1 playing, 0 paused, -1 stopped, -2 not playable yet, 99 loading
    override val playerState = MutableLiveData<Int>()
    override val playbackPosition = MutableLiveData<Int>()
    override val duration = MutableLiveData<Int>()
    override val timeLabel = MutableLiveData<String>()
    override val resetEvent = MutableLiveData<Void>()
    override val analyticsEvents = MutableLiveData<Pair<String, HashMap<String, String>>>()
    override val playRequested = MutableLiveData<Boolean>()

    /**
     * Created on first access and tied to that thread's Looper. Every ticker post and every
     * removeCallbacksAndMessages(null) goes through this one instance, so clearing it stops the
     * ticker from here or from the completion listener.
     */
    val seekbarHandler: Handler by lazy { Handler() }
    /**
     * Reused across files: preparePlayer resets it instead of creating a new one, and the
     * listeners reach it through this field.
     */
    var mediaPlayer: MediaPlayer = MediaPlayer()
    var currentFilePath: String? = null
    /**
     * Makes onCleared stop and release the player at most once.
     */
    private var isReleased = false

    init {
        playbackPosition.value = 0
        playerState.value = -1
        timeLabel.value = AtomicLibGlobals.getString(R.string.chat_sdk_audio_time_default)

        mediaPlayer.setAudioAttributes(AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build())
    }

    /**
     * Buffering shows as loading (99). Anything else becomes -2, which togglePlayback treats as
     * needing a new play request rather than starting the existing player.
     */
    override fun setBufferingState(buffering: Boolean) {
        if (buffering) {
            playerState.value = 99
        } else {
            playerState.value = -2
        }
    }


    override fun preparePlayer(path: String?, autoPlay: Boolean) {
        // A null path changes nothing, not even currentFilePath.
        if (path == null) {
            return
        }

        try {
            with(mediaPlayer) {
                currentFilePath = path
                // reset() returns the player to its idle state, which setDataSource needs whatever
                // state the player was in before.
                reset()
                // The old source is gone with reset(), so a pause (0) no longer marks a position
                // for resetPosition to rewind; 0 and -1 are shown alike.
                if (playerState.value == 0) {
                    playerState.value = -1
                }
                setDataSource(path)
                // Preparation is asynchronous; duration, label and autoplay are applied later in
                // PlaybackPreparedListener, not here.
                prepareAsync()

                // Each call installs fresh listeners, so completion reports the path of the latest
                // call and preparation uses its autoPlay flag.
                setOnErrorListener(PlaybackErrorListener(this@ChatSdkAudioPlayerViewModel))
                setOnPreparedListener(PlaybackPreparedListener(this@ChatSdkAudioPlayerViewModel, autoPlay))
                setOnCompletionListener(PlaybackCompletionListener(this@ChatSdkAudioPlayerViewModel, path))
            }
        } catch (e: Exception) {
            // A failure such as a bad data source leaves the state stopped (-1) and reports the
            // preparation failure to analytics.
            playerState.value = -1
            ChatUiKitInitHelper.logException(e, true)
            analyticsEvents.value = Pair("AUDIO_MEDIA_OBJECT_PREP_EXCEPTION", hashMapOf())
        }
    }

    override fun resetPosition() {
        pause()
        // After pause() a player that was playing or paused midway is in state 0, so it is
        // rewound along with the UI values.
        if (playerState.value == 0) {
            mediaPlayer.seekTo(0)
        }
        playbackPosition.value = 0
        // The label goes back to the full duration, or to a formatted 0 when no duration is known
        // yet.
        timeLabel.value = TimeFormatter.format(duration.value?.toLong() ?: 0)
    }

    override fun setDuration(newDuration: Int) {
        duration.value = newDuration
        timeLabel.value = TimeFormatter.format(newDuration.toLong())
    }

    /**
     * Unlike resetPosition, this also clears the player's data source, so the player must be
     * prepared again before it can play.
     */
    override fun resetPlayer() {
        with(seekbarHandler) {
            removeCallbacksAndMessages(null)
        }
        mediaPlayer.reset()
        playbackPosition.value = 0
        playerState.value = -1
        timeLabel.value = AtomicLibGlobals.getString(R.string.chat_sdk_audio_time_default)
        // Setting null still notifies observers; because Void carries no value, the notification
        // itself is the reset signal.
        resetEvent.value = null
    }

    /**
     * Example: after loadFile with an https URL the state is -2, so a tap raises playRequested and
     * moves to 99. Further taps do nothing until setBufferingState or a listener changes the
     * state.
     */
    override fun togglePlayback() {
        if (playerState.value != -2) {
            if (playerState.value != 99) {
                if (mediaPlayer.isPlaying) pause() else play()
            }
        } else {
            // postValue delivers these two updates on a later main-thread pass, not at once.
            playRequested.postValue(true)
            playerState.postValue(99)
        }
    }

    override fun loadFile(filePath: String) {
        currentFilePath = filePath
        // isNetworkUrl is true only for http and https URLs. Anything else is treated as a local
        // path and prepared without autoplay.
        if(!URLUtil.isNetworkUrl(filePath)){
            preparePlayer(currentFilePath, false)
        } else {
            playerState.value = -2
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (isReleased) {
            return
        }
        isReleased = true
        with(seekbarHandler) {
            removeCallbacksAndMessages(null)
        }
        with(mediaPlayer) {
            // stop() runs before release(); release() also calls onCleared, so later calls
            // return early once the player is released.
            stop()
            release()
        }
    }

    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        // No implementation needed.
    }

    /**
     * Pausing on touch stops the ticker so it cannot move the bar while it is dragged.
     * onStopTrackingTouch does not restart playback.
     */
    override fun onStartTrackingTouch(bar: SeekBar?) {
        pause()
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        bar?.let {
            val progress = it.progress
            // The bar's progress is used as the millisecond offset, the same unit the ticker
            // writes into playbackPosition.
            mediaPlayer.seekTo(progress)
            timeLabel.value = TimeFormatter.format(progress.toLong())
            analyticsEvents.value = Pair("AUDIO_EVENT_SEEK", hashMapOf(
                    Pair("playback_time", mediaPlayer.currentPosition.toString()),
                    Pair("playback_length", mediaPlayer.duration.toString())
            ))
        }
    }

    override fun pause() {
        // The early return means an idle or stopped player sends no pause event and keeps its
        // state.
        if (!mediaPlayer.isPlaying) {
            return
        }
        // The ticker is stopped before the player pauses, so no position update follows the pause.
        with(seekbarHandler) {
            removeCallbacksAndMessages(null)
        }
        playerState.value = 0
        mediaPlayer.pause()

        analyticsEvents.value = Pair("AUDIO_EVENT_PAUSE", hashMapOf(
                Pair("playback_time", mediaPlayer.currentPosition.toString()),
                Pair("playback_length", mediaPlayer.duration.toString())
        ))
    }

    fun play() {
        mediaPlayer.start()
        playerState.value = 1

        // A player sitting at its end counts as starting over. With duration 30000 and
        // currentPosition 30000 the position is 0, so AUDIO_EVENT_PLAY is sent instead of
        // AUDIO_EVENT_RESUME.
        val position = (if (mediaPlayer.currentPosition == mediaPlayer.duration) 0 else mediaPlayer.currentPosition)
        analyticsEvents.value = if (position == 0) {
            Pair("AUDIO_EVENT_PLAY", hashMapOf(
                    Pair("playback_length", mediaPlayer.duration.toString())
            ))
        } else {
            Pair("AUDIO_EVENT_RESUME", hashMapOf(
                    Pair("playback_time", position.toString()),
                    Pair("playback_length", mediaPlayer.duration.toString())
            ))
        }

        with(seekbarHandler) {
            // Clearing first keeps a single ticker loop; without it each play would add another
            // runnable repeating every second.
            removeCallbacksAndMessages(null)
            post(object : Runnable {
                override fun run() {
                    val currentPosition = if (mediaPlayer.currentPosition == mediaPlayer.duration) 0 else mediaPlayer.currentPosition
                    playbackPosition.value = currentPosition
                    timeLabel.value = TimeFormatter.format(currentPosition.toLong())

                    // The runnable reposts itself every 1000 ms until pause, completion,
                    // resetPlayer or onCleared clears the handler.
                    postDelayed(this, 1000)
                }
            })
        }
    }

    override fun release() {
        onCleared()
    }

    /**
     * Lets ViewModelProvider build this model with an autoPlay flag. The requested class is
     * ignored, so the factory only suits this model.
     */
    class ViewModelFactory(private val autoPlay: Boolean) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ChatSdkAudioPlayerViewModel(autoPlay) as T
        }
    }

    companion object
}
