package com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces

import androidx.lifecycle.LiveData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData

/**
 * Recording controls; the recorded file, recording time and recorder state are published read-only
 * as LiveData.
 */
interface AudioRecordCallback {

    fun startRecording()

    fun stopRecording()

    fun playRecording()

    fun setLocationAudioData(audioData: LocationAudioData?)

    fun getRecordedFileLD(): LiveData<String>

    fun getRecordingTime(): LiveData<String>

    fun getRecorderStateLiveData(): LiveData<Int>
}
