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

    /** The recorder's latest max amplitude (0..32767), for recorders that publish it; null if not. */
    fun getMaxAmplitudeLD(): LiveData<Int>? = null

    /** The hold on the record pill ended: the recording is stopped. */
    fun onRecordingFinished() = stopRecording()

    /** True while recording (recorder state 1). */
    fun isRecording(): Boolean = getRecorderStateLiveData().value == 1

    /** The finger was lifted from the record pill: the hold ends, so the recording is finished. */
    fun onRecordReleased() = onRecordingFinished()

    /** A named recorder event (e.g. "record_released") for recorders that report them. */
    fun onRecordEvent(event: String) {}
}
