/*
 * Plays one audio file at a time through a single MediaPlayer and reports playback state, position
 * and elapsed time through LiveData. setFilePath resets the player and loads the file on the IO
 * dispatcher, and the prepared callback sets isReady. After that, togglePlayback switches between
 * play and pause, and play starts a one-second ticker that publishes the position. The seek bar
 * callbacks move the player. Every pending handler task is cleared before the player is reset,
 * paused, restarted or released, because the ticker and the delayed state change share
 * seekbarHandler.
 */
package com.zomato.android.zcommons.viewModels

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.widget.SeekBar
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Also acts as the seek bar listener. Every LiveData here is written with setValue, so the callers
 * that write them must be on the main thread.
 */
open class AudioPlayerViewModel : ViewModel(),
    AudioPlayerViewModel2,
    CoroutineScope {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    internal val timeText = MutableLiveData<String>()
    var isReady: Boolean = false
    internal val playbackState = MutableLiveData<Int>()
    /**
     * Handler() binds to the looper of the thread that first reads this property. The ticker and
     * the delayed state change both post here, so one removeCallbacksAndMessages(null) cancels
     * both.
     */
    val seekbarHandler by lazy {
        Handler()
    }
    var mediaPlayer: MediaPlayer = MediaPlayer()
    internal val positionLiveData = MutableLiveData<Int>()
    private val errorEvent = SingleLiveEvent<String>()
    internal val seekToEvent = SingleLiveEvent<Int>()
    private var currentFilePath: String? = null

    /**
     * Runs on the Main dispatcher unless overridden. setFilePath adds IO for the blocking
     * data-source call.
     */
    final override val coroutineContext: CoroutineContext =
        EmptyCoroutineContext + Dispatchers.Main

    /**
     * Sets the initial values (position 0, state -1, zero time text), which reset() restores
     * later.
     */
    init {
        positionLiveData.value = DEFAULT_VALUE
        playbackState.value = -1
        timeText.value = ResourceUtils.getString(R.string.time_0000)
        mediaPlayer.setAudioAttributes(
            AudioAttributes
                .Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
        )
    }

    final override fun getSeekToEvent() = seekToEvent

    final override fun reset() {
        // Stops the ticker first so that no tick reads currentPosition from a player that is being
        // reset.
        seekbarHandler.removeCallbacksAndMessages(null)
        mediaPlayer.reset()
        positionLiveData.value = DEFAULT_VALUE
        playbackState.value = -1
        timeText.value = ResourceUtils.getString(R.string.time_0000)
        errorEvent.value = null
    }

    final override fun togglePlayback() {
        // The player counts as ready once its prepared callback has run for the current file.
        if (isReady.not()) {
            Toast.makeText(
                ResourceUtils.context,
                R.string.something_went_wrong_generic,
                Toast.LENGTH_LONG
            ).show()
        } else {
            if (mediaPlayer.isPlaying) {
                pause()
            } else {
                play()
            }
        }
    }

    final override fun getPlaybackState() = playbackState

    final override fun setFilePath(filePath: String) {
        // A path ending in /address_audio.aac is always reloaded, even when it equals
        // currentFilePath. A second clip recorded to that same path therefore replaces the first.
        // Any other path that is already current is ignored.
        if (filePath.endsWith("/address_audio.aac") ||
            filePath != currentFilePath
        ) {
            currentFilePath = filePath
            isReady = false
            val mp = mediaPlayer
            mp.reset()
            // If setDataSource throws, the exception only goes to AudioPlayerExceptionHandler to
            // be logged. isReady then stays false, and togglePlayback shows the toast.
            launch(Dispatchers.IO + AudioPlayerExceptionHandler(CoroutineExceptionHandler)) {
                mp.setDataSource(filePath)
                mp.prepareAsync()
            }
            mp.setOnPreparedListener {
                isReady = true
            }
            mp.setOnCompletionListener {
                seekbarHandler.removeCallbacksAndMessages(null)
                playbackState.value = 0
            }
            // The state becomes 99, then 0 after 2000 ms. Because play() clears the handler,
            // playing within those 2 seconds drops the pending change to 0.
            playbackState.value = 99
            seekbarHandler.postDelayed( {
                playbackState.value = 0
            }, 2000L)
        }
    }

    final override fun onCleared() {
        super.onCleared()
        seekbarHandler.removeCallbacksAndMessages(null)
        // stop() throws IllegalStateException from states where it is not allowed, for example
        // when the player was never prepared. The exception is ignored so that release() still
        // runs.
        try {
            mediaPlayer.stop()
        } catch (e: IllegalStateException) {
        }
        mediaPlayer.release()
    }

    final override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    final override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    final override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.apply {
            // The seek bar progress is passed as a millisecond offset, the same unit that
            // positionLiveData publishes.
            mediaPlayer.seekTo(progress)
        }
    }

    final override fun pause() {
        // Does nothing when the player is not playing, leaving the state and the ticker untouched.
        if (!mediaPlayer.isPlaying) {
            return
        }
        seekbarHandler.removeCallbacksAndMessages(null)
        playbackState.value = 0
        mediaPlayer.pause()
    }

    final override fun play() {
        seekbarHandler.removeCallbacksAndMessages(null)
        mediaPlayer.start()
        playbackState.value = 1
        // Ticks right away, then every 1000 ms. For example, a position of 2500 ms gives ceil(2.5)
        // = 3 seconds for the time text.
        seekbarHandler.post(object : Runnable {
            override fun run() {
                val position = mediaPlayer?.currentPosition ?: 0
                positionLiveData.setValue(position)
                timeText.setValue(TimelineViewHelper.formatDuration(ceil(position / 1000.0).toLong()))
                seekbarHandler.postDelayed(this, 1000)
            }
        })
    }

    final override fun getTimeText(): MutableLiveData<String> {
        return timeText
    }

    final override fun getPositionLiveData() = positionLiveData

    final override fun getErrorEvent(): LiveData<String> {
        return errorEvent
    }

    final override fun getSeekPositions() = seekToEvent

    /**
     * Routed through setFilePath, so a new recording to address_audio.aac reloads even though its
     * path is unchanged.
     */
    final override fun setRecordedFile(file: String) = setFilePath(file)

    final override fun getProgressLiveData() = positionLiveData

    final override fun getTimeLiveData(): LiveData<String> = timeText

    final override fun getPlayerStateLiveData() = playbackState

    /**
     * Unlike onCleared, this releases the player without calling stop() first.
     */
    final override fun release() {
        seekbarHandler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }
}

/**
 * Logs every coroutine failure except cancellation, so a failed load is recorded and does not
 * crash the app.
 */
class AudioPlayerExceptionHandler(key: CoroutineExceptionHandler.Key):
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception !is CancellationException) {
            AtomicLibGlobals.logThrowable(exception)
        }
    }
}
