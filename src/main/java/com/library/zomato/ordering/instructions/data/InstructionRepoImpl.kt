/*
 * Backs the delivery-instructions screen: it fetches instruction snippets from the API, records a
 * voice note to a fixed AAC file, uploads it, and exposes the results through LiveData. A fetch
 * posts loading, then runs parseResponse to tag choice items with group identifiers and to restore
 * any saved audio URLs before it posts success. Recording moves currentState from 0 to 1 to 2.
 * startRecording configures a fresh MediaRecorder and starts a once-a-second timer. stopRecording,
 * called by the user or by the timer at 60 seconds, finalises the file, publishes its path and
 * uploads it. Upload results overwrite uploadUrl and displayUrl, which resetRecorder clears.
 */
package com.library.zomato.ordering.instructions.data

import android.media.MediaRecorder
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.zomato.android.zcommons.apiservice.ApiService
import com.zomato.android.zcommons.data.InstructionsFetchResponse
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.SaveAudioInstructionResponse
import com.zomato.crystal.data.InstructionResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Response

class InstructionRepoImpl(val basePath: String?) : InstructionRepo {

    /**
     * Built in init through RetrofitHelper; every network call in this class goes through it.
     */
    private val api: ApiService
    override val fetchInstructionsResponseLiveData: MutableLiveData<Resource<InstructionsFetchResponse>> =
        MutableLiveData()
    /**
     * Server URLs of the saved voice note; set by parseResponse or a successful upload and cleared
     * by resetRecorder. uploadUrl is exposed as audioUploadUrl.
     */
    private var uploadUrl: String? = null
    private var displayUrl: String? = null
    private var audioFilePath: String? = null
    override val submitInstructionResponseLiveData: MutableLiveData<Resource<InstructionResponse>> =
        MutableLiveData()
    /**
     * Elapsed recording time as mm:ss, updated on each timer tick.
     */
    override val recordingTime = MutableLiveData<String>()
    // 0 = nothing recorded, 1 = recording, 2 = recorded
    override val currentState = MutableLiveData<Int>()
    /**
     * Emits the local file path after a recording stops, or the displayUrl when a fetched response
     * already holds audio.
     */
    override val recordedFileLD = SingleLiveEvent<String>()
    /**
     * Counted up by timerRunnable and reset to 0 by initMediaRecorder, so each recording starts at
     * 00:00.
     */
    private var recordedTimeInSeconds: Long = 0L

    private lateinit var audioRecorder: MediaRecorder

    private val timerHandler: Handler by lazy {
        Handler()
    }

    /**
     * One fixed output file shared by every recording, so a new recording overwrites the previous
     * one.
     */
    private val file = File(basePath + "/address_audio.aac")

    init {
        api = RetrofitHelper.createService(ApiService::class.java, "Zomato")
        // Deletes any file left on disk, so each instance starts with no recorded audio.
        val downloadFile = file
        if(downloadFile.exists() == true) {
            downloadFile.delete()
        }
        currentState.value = 0
    }

    /**
     * Formats seconds as zero-padded mm:ss. For example, 75 gives min 1 and sec 15, so the result
     * is "01:15". Minutes are not capped at 59.
     */
    private fun getTimeString(seconds: Long): String? {
        val min = seconds / TIME_CONVERSION_FACTOR
        val sec = seconds % TIME_CONVERSION_FACTOR

        val minuteString =
            if (min < 10) "${0}$min" else {
                min.toString()
            }

        val secondString =
            if (sec < 10) "${0}$sec" else {
                sec.toString()
            }
        return "$minuteString:$secondString"
    }

    /**
     * Creates a new recorder for each recording, with mic input and AAC in an ADTS stream written
     * to file. MediaRecorder requires these setters in this order, before prepare().
     */
    private fun initMediaRecorder() {
        audioRecorder = MediaRecorder()
        audioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        audioRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
        audioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        audioRecorder.setOutputFile(file.absolutePath)
        recordedTimeInSeconds = 0L
    }

    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            // Runs once at start and then every second. Each tick shows the current count and
            // increments it, so the display goes from 00:00 to 00:59. The tick that finds 60 stops
            // the recording instead of rescheduling.
            recordedTimeInSeconds = if (recordedTimeInSeconds == 60L) {
                stopRecording()
                return
            } else {
                recordingTime.value = getTimeString(recordedTimeInSeconds)
                ++recordedTimeInSeconds
            }
            timerHandler.postDelayed(this, 1000L)
        }
    }

    private fun parseResponse(response: InstructionsFetchResponse) {
        // Hidden items are skipped entirely, so their identifiers and audio URLs are ignored.
        response.items?.filterNot { it.snippetConfig?.shouldHide == true }?.forEach { item ->
            val snippetData = item.snippetData
            when (snippetData) {
                is ChooseOneSnippetType1Data -> {
                    snippetData.items?.forEach {
                        // Copies the snippet's config identifier onto each option, so options from
                        // the same snippet share one group.
                        it.groupIdentifer = item.snippetConfig?.identifier
                    }
                }
                is LocationAudioData -> {
                    uploadUrl = snippetData.uploadUrl
                    displayUrl = snippetData.displayUrl
                    // A displayUrl means audio was already saved, so the screen starts in the
                    // recorded state and shows it.
                    if(displayUrl != null) {
                        currentState.value = 2
                        recordedFileLD.value = displayUrl
                    } else {
                        currentState.value = 0
                    }
                    }
            }
        }
        (response.footerData?.snippetData as? ChooseOneSnippetType1Data)?.items?.forEach {
            it.groupIdentifer = response.footerData?.snippetConfig?.identifier
        }
    }

    override fun fetchDeliveryInstructions(
        quoteId: String?,
        message: String?,
        cartItemId: String?,
        restaurantId: String?
    ) {
        // Observers see loading first; the callbacks then replace it with success or error.
        fetchInstructionsResponseLiveData.value = Resource.loading()
        api.fetchInstructions(quoteId, message, cartItemId, restaurantId, NetworkUtils.getRequestParams()).enqueue(object :
                APICallback<InstructionsFetchResponse.Container>() {
                override fun onResponseImpl(call: Call<InstructionsFetchResponse.Container>, resp: Response<InstructionsFetchResponse.Container>?) {
                    val response = resp?.body()?.response
                    if (response != null) {
                        // Parsing mutates the response before it is published, so observers
                        // receive tagged items with the audio state already set.
                        parseResponse(response)
                        fetchInstructionsResponseLiveData.value = Resource.success(response)
                    } else {
                        fetchInstructionsResponseLiveData.value = Resource.error()
                    }
                }

                override fun onFailureImpl(
                    call: Call<InstructionsFetchResponse.Container>,
                    throwable: Throwable
                ) {
                    fetchInstructionsResponseLiveData.value = Resource.error()
                }
            })
    }

    override fun recurateData() {
        // Re-posts the last fetched data as a fresh success so observers redraw; does nothing if
        // no data was ever fetched.
        val data = fetchInstructionsResponseLiveData.value?.data ?: return
        fetchInstructionsResponseLiveData.value = Resource.success(data)
    }

    override fun resetRecorder() {
        // Clears only the URLs and the state; the file on disk and the recorder are not touched.
        displayUrl = null
        uploadUrl = null
        currentState.value = 0
    }

    override val audioUploadUrl: String?
        get() = uploadUrl

    override fun setAudioFile(path: String) {
        audioFilePath = path
    }

    override val filePath: String
        get() = file.absolutePath

    override fun startRecording() {
        try {
            // If any step throws, the recorder is released if it was created, the state returns to
            // 0, and no timer starts.
            initMediaRecorder()
            audioRecorder.prepare()
            audioRecorder.start()
        } catch (e: Exception) {
            if (::audioRecorder.isInitialized) audioRecorder.release()
            currentState.value = 0
            return
        }
        currentState.value = 1
        // Called directly, so the first tick shows 00:00 at once and schedules the following
        // ticks.
        timerRunnable.run()
    }

    override fun stopRecording() {
        // Ignores calls made before any recording was started, and repeated calls once a recording
        // is finished.
        if(!::audioRecorder.isInitialized) return
        if (currentState.value == 2) {
            return
        }
        // Cancels pending ticks first, so the timer cannot call back into a released recorder.
        timerHandler.removeCallbacksAndMessages(null)
        try {
            // stop() throws a RuntimeException when no valid audio was captured. In that case the
            // recording is discarded and the state returns to 0.
            audioRecorder.stop()
            audioRecorder.release()
            currentState.value = 2
            recordedFileLD.value = filePath
            (file)?.let {
                // Each finished recording is uploaded straight away.
                postAudioInstruction(it)
            }
        } catch (e: RuntimeException) {
            audioRecorder.release()
            currentState.value = 0
        }
    }

    override fun postAudioInstruction(file: File) {
        // Sends the file as a multipart part named audio_file, with its file name and the audio
        // media type.
        val type = MEDIATYPE_AUDIO.toMediaTypeOrNull()
        val body = file.asRequestBody(type)
        val multipart = MultipartBody.Part.createFormData(MULTIPART_AUDIO_KEY, file.getName(), body)
        api.uploadAudio(UPLOAD_AUDIO_URL, multipart).enqueue(object : APICallback<SaveAudioInstructionResponse.Container>() {
            override fun onResponseImpl(
                call: Call<SaveAudioInstructionResponse.Container>,
                resp: Response<SaveAudioInstructionResponse.Container>?
            ) {
                val response = resp?.body()?.response
                if (response != null) {
                    // The server's URLs replace any earlier ones; audioUploadUrl then returns the
                    // new upload URL.
                    uploadUrl = response.uploadUrl
                    displayUrl = response.displayUrl
                } else {
                    // An empty body is handled as a failure.
                    onFailureImpl(call, Throwable(ResourceUtils.getString(R.string.something_went_wrong_generic)));
                }
            }

            override fun onFailureImpl(
                call: Call<SaveAudioInstructionResponse.Container>,
                throwable: Throwable
            ) {
                // Upload errors are reported on submitInstructionResponseLiveData; a successful
                // upload posts nothing there.
                submitInstructionResponseLiveData.value = Resource.error()
            }
        })
    }

    companion object {
        const val MEDIATYPE_AUDIO = "audio"
        const val MULTIPART_AUDIO_KEY = "audio_file"
        const val UPLOAD_AUDIO_URL = "upload_audio"

        private const val DISPLAY_THRESHOLD = 10
        private const val TIME_CONVERSION_FACTOR = 60

    }
}
