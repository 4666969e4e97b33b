/*
 * Contract for delivery instructions. Fetch and submit results arrive as Resource-wrapped
 * LiveData. A recorder, driven by start, stop and reset, reports elapsed time, state and the
 * recorded file path through further LiveData. postAudioInstruction uploads a given file.
 */
package com.library.zomato.ordering.instructions.data

import androidx.lifecycle.LiveData
import com.zomato.android.zcommons.data.InstructionsFetchResponse
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.InstructionResponse
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.SaveAudioInstructionResponse
import java.io.File

interface InstructionRepo {
    val fetchInstructionsResponseLiveData: LiveData<Resource<InstructionsFetchResponse>>

    val submitInstructionResponseLiveData: LiveData<Resource<InstructionResponse>>

    val filePath: String

    val recordingTime: LiveData<String>

    val currentState: LiveData<Int>

    val recordedFileLD: LiveData<String>

    val audioUploadUrl: String?

    fun recurateData()

    fun fetchDeliveryInstructions(
        order_id: String?,
        res_id: String?,
        address_id: String?,
        understandability_id: String?,
    )

    fun stopRecording()

    fun startRecording()

    fun resetRecorder()

    fun postAudioInstruction(file: File)

    fun setAudioFile(filePath: String)

    companion object{
        const val AUDIO_FILE_NAME = "/address_audio.aac"
        // Integer recorder state codes; only these two are declared here.
        const val STATE_RECORDING = 1
        const val STATE_DEFAULT = 0
    }
}
