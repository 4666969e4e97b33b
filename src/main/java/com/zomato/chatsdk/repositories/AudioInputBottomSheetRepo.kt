/*
 * Tracks one audio recording for a bottom sheet and exposes its progress through LiveData. Once
 * posted, timerRunnable ticks every second on the main looper, updates timerText, and calls
 * stopRecording when the configured maximum (default 60 s) is reached. stopRecording either
 * discards a take shorter than the minimum (default 1 s), setting recordState to 0, or stops the
 * recorder, sets it to 2 and publishes the output path. trackEvent reports each of these outcomes
 * through analyticsEvent, adding the elapsed time and both limits.
 */
package com.zomato.chatsdk.repositories

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatuikit.helpers.TimeFormatter
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.ui.atomiclib.utils.StringUtils
import java.io.File

class AudioInputBottomSheetRepo(private val chatCoreApiService: ChatApiService) : ChatSDKBaseRepo() {

    var recorder: MediaRecorder? = null

    // Stores the current recording state: 0 once released, 2 once completed.
    val recordState = MutableLiveData<Int>()

    // Stores the formatted time
    val timerText = MutableLiveData<String>()

    // Stores the path of the recorded audio
    val audioPath = MutableLiveData<String>()

    // Tracking the recording events
    val analyticsEvent = MutableLiveData<Pair<String, HashMap<String, String>>>()

    /**
     * Path fixed at construction, so every recording made by one instance writes to the same file.
     */
    val outputFile =
        File("${StringUtils.getNonNullString(ChatSdk.getApplication().externalCacheDir?.absolutePath)}/chat_sdk_temp_audio_${System.currentTimeMillis()}.aac")
    var elapsedSeconds = -1 // Start from -1 so it becomes 0 on first tick

    private val timerHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    val timerRunnable = object : Runnable {
        override fun run() {
            // Compared before incrementing: with max 60, ticks show 0 through 60 and the next tick
            // stops.
            if (elapsedSeconds == (ChatSdkConfig.audioConfig.maxRecordTime ?: 60)) {
                stopRecording()
                trackEvent("audio_recording_max_time_reached")
            } else {
                elapsedSeconds++
                timerText.value = TimeFormatter.formatDuration((elapsedSeconds * 1000.0).toLong())
                timerHandler.postDelayed(this, 1000L)
            }
        }
    }

    /**
     * Releases without calling stop, so nothing is published to audioPath.
     */
    internal fun releaseRecorder() {
        recorder?.release()
        recordState.value = 0
    }

    /**
     * Extra metadata is merged after the defaults, so a pair with the same key overrides a default
     * value.
     */
    fun trackEvent(ename: String, vararg metadata: Pair<String, String>) {
        val defaultParams = hashMapOf(
            "recording_time_seconds" to elapsedSeconds.toString(),
            "min_time" to (ChatSdkConfig.audioConfig.minRecordTime ?: 1).toString(),
            "max_time" to (ChatSdkConfig.audioConfig.maxRecordTime ?: 60).toString()
        )
        if (metadata.isNotEmpty()) {
            defaultParams.putAll(metadata)
        }
        analyticsEvent.value = ename to defaultParams
    }

    fun stopRecording() {
        // Does nothing without a recorder or after a completed stop, so the timer and a user tap
        // cannot both finalize it.
        if (!(recorder == null || recordState.value == 2)) {
            // Drops pending ticks so the timer cannot call stopRecording again.
            timerHandler.removeCallbacksAndMessages(null)
            // If less than min time, release the recorder
            if (elapsedSeconds < (ChatSdkConfig.audioConfig.minRecordTime ?: 1)) {
                releaseRecorder()
                trackEvent("audio_recording_recorded_below_min_time")
                return
            }
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured; the
            // catch then releases without publishing a path.
            try {
                recorder?.stop()
                recorder?.release()
                recordState.value = 2
                audioPath.value = outputFile.absolutePath
                trackEvent(
                    "audio_recording_stopped",
                    "audio_recording_path" to outputFile.absolutePath
                )
            } catch (e: RuntimeException) {
                releaseRecorder()
            }
        }
    }
}
