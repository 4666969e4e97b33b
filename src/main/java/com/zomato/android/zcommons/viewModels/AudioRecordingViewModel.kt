/*
 * Records microphone audio to a fixed AAC file in the session directory and caps each recording at
 * 60 seconds with a main-thread timer. finishRecording stops the recorder, publishes the file path
 * and uploads the file as multipart. The returned upload and display URLs go into LiveData and
 * into the shared LocationAudioData. setLocationAudioData restores an already uploaded clip, so no
 * new recording is needed. recordingState is set to 1 only after recording has started, to 2 after
 * it has finished or been restored, and to 0 on any failure or reset.
 */
package com.zomato.android.zcommons.viewModels

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.android.zcommons.apiservice.ApiService
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.SaveAudioInstructionResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Response

class AudioRecordingViewModel(
    sessionId: String?,
    private val api: ApiService,
    private val uploadKey: String? = null
) : ViewModel(), AudioRecordingViewModel2 {

    /**
     * Builds only AudioRecordingViewModel and throws IllegalArgumentException for any other class.
     */
    class Factory(
        private val sessionId: String?,
        private val api: ApiService,
        private val uploadKey: String? = null
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AudioRecordingViewModel::class.java)) {
                return AudioRecordingViewModel(sessionId, api, uploadKey) as T
            }
            throw IllegalArgumentException("Unknown Class Name!")
        }
    }

    private val uploadUrlEvent = SingleLiveEvent<String>()
    private val displayUrlLD = MutableLiveData<String>()

    private val recordingState = MutableLiveData<Int>()
    private lateinit var audioRecorder: MediaRecorder
    private var elapsedSeconds: Long = 0
    private val recordingTime = MutableLiveData<String>()
    private var locationAudioData: LocationAudioData? = null

    /**
     * Uses one fixed file name per session directory, so each recording overwrites the previous
     * one.
     */
    private val audioFile: File = File("${ListUtils.getDirectoryPath(sessionId)}/address_audio.aac")

    /**
     * Deletes any file left from an earlier session so that a stale clip is never played or
     * uploaded.
     */
    init {
        val f: File = audioFile
        if (f.exists()) {
            f.delete()
        }
        recordingState.value = 0
    }

    override fun getMessageEvents(): SingleLiveEvent<String> {
        return uploadUrlEvent
    }

    private val timerHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Shows elapsed time as mm:ss, for example 5 → "00:05" and 59 → "00:59". When the counter
     * reaches 60, the tick calls finishRecording instead, about 60 seconds after start.
     */
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            if (elapsedSeconds == 60L) {
                finishRecording()
            } else {
                val mins = elapsedSeconds / 60
                val seconds = elapsedSeconds % 60

                val minString = if (mins < 10) "0$mins" else mins.toString()
                val secString = if (seconds < 10) "0$seconds" else seconds.toString()

                recordingTime.value = "$minString:$secString"
                elapsedSeconds++
                timerHandler.postDelayed(this, 1000)
            }
        }
    }
    private val recordedFileEvent = SingleLiveEvent<String>()

    override fun setLocationAudioData(locationData: LocationAudioData?) {
        this.locationAudioData = locationData

        // Returns early when the upload URL is already published, including when both values are
        // null, so the state and the events are left unchanged.
        if (uploadUrlEvent.value == locationData?.uploadUrl) {
            return
        }

        (locationData?.displayUrl?.takeIf { it.isNotEmpty() && !locationData?.uploadUrl.isNullOrEmpty()})?.apply {
            // Reached only when both URLs are non-empty. The display URL (this) becomes the
            // recorded file, and the state becomes 2 as after finishRecording.
            uploadUrlEvent.setValue(locationData?.uploadUrl)
            displayUrlLD.setValue(locationData?.displayUrl)
            recordingState.value = 2
            recordedFileEvent.value = this
            return
        }
        // Any data without both URLs returns the state to 0.
        recordingState.value = 0
    }

    override fun stopRecording() {
        finishRecording()
    }

    /**
     * Sends the file as the form part "audio_file" under its own file name.
     */
    private fun uploadAudio(audioFile: File) {
        val audioRequestbody =
            audioFile.asRequestBody("audio".toMediaTypeOrNull())
        val fileUpload =
            MultipartBody.Part.createFormData(
                "audio_file",
                audioFile.name,
                audioRequestbody
            )

        // Falls back to the "upload_audio" key when no uploadKey was given.
        api.uploadAudio(uploadKey ?: "upload_audio", fileUpload).enqueue(
            object : APICallback<SaveAudioInstructionResponse.Container>() {
                override fun onFailureImpl(call: Call<SaveAudioInstructionResponse.Container>?, t: Throwable?) {
                    // The state returns to 0 even though the local file still exists and
                    // recordedFileEvent still holds its path.
                    recordingState.value = 0
                }

                override fun onResponseImpl(
                    call: Call<SaveAudioInstructionResponse.Container>?,
                    retrofitResponse: Response<SaveAudioInstructionResponse.Container>?,
                ) {
                    run {
                        val response = retrofitResponse?.body()?.response
                        response?.apply {
                            // Also writes the URLs into the shared locationAudioData, so its
                            // holder sees the uploaded clip.
                            uploadUrlEvent.value = uploadUrl
                            displayUrlLD.value = displayUrl
                            locationAudioData?.uploadUrl = uploadUrl
                            locationAudioData?.displayUrl = displayUrl
                        }
                    } ?: run {
                        Throwable(ResourceUtils.getString(R.string.something_went_wrong_generic))
                    }
                }
            }
        )
    }

    fun finishRecording() {
        // Skips the call if no recorder was ever created or recording has already finished, so the
        // timer and a user stop cannot both stop it.
        if (!::audioRecorder.isInitialized || recordingState.value == 2) {
            return
        }
        timerHandler.removeCallbacksAndMessages(null)

        // MediaRecorder.stop() throws RuntimeException when no valid audio was captured. In that
        // case the recorder is released, the state returns to 0, and nothing is uploaded.
        try {
            audioRecorder.stop()
            audioRecorder.release()
            recordingState.value = 2
            recordedFileEvent.value = audioFile.absolutePath
            uploadAudio(audioFile)
        } catch (e: RuntimeException) {
            audioRecorder.release()
            recordingState.value = 0
        }
    }

    override fun startRecording() {
        // A new recorder is made on each call, and it needs source, format, encoder and output
        // file set in this order before prepare().
        audioRecorder = MediaRecorder()
        audioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        audioRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
        audioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        audioRecorder.setOutputFile(audioFile.absolutePath)
        elapsedSeconds = 0
        try {
            audioRecorder.prepare()
            audioRecorder.start()
        } catch (e: Exception) {
            audioRecorder.release()
            recordingState.value = 0
            return
        }
        // The state becomes 1 only after start() has succeeded. run() then executes the first tick
        // at once, showing "00:00".
        recordingState.value = 1
        timerRunnable.run()
    }

    /**
     * Sends the last clip (local path or display URL) again, so its observers load it for playback.
     */
    override fun playRecording() {
        recordedFileEvent.value?.let { recordedFileEvent.value = it }
    }

    override fun getRecorderStateLiveData(): LiveData<Int> {
        return recordingState
    }

    override fun getRecordedFileLD(): LiveData<String> {
        return recordedFileEvent
    }

    override fun getRecordingTime(): LiveData<String> {
        return recordingTime
    }

    override fun onCleared() {
        timerHandler.removeCallbacksAndMessages(null)
        // Releases the recorder only while it is recording (state 1), because finishRecording has
        // already released it in the other cases.
        if (::audioRecorder.isInitialized && recordingState.value == 1) {
            audioRecorder.release()
        }
        super.onCleared()
    }

    /**
     * Clears the URLs both here and in the shared locationAudioData. It leaves recordedFileEvent
     * and the file on disk untouched.
     */
    fun reset() {
        uploadUrlEvent.value = null
        displayUrlLD.value = null
        recordingState.value = 0
        recordingTime.value = ""
        locationAudioData?.uploadUrl = null
        locationAudioData?.displayUrl = null
    }
}
