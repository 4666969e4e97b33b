package com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Playback controls for one recorded file, with its progress, time and state exposed as LiveData.
 */
interface AudioPlayerActions {

    fun release()

    fun play()

    fun reset()

    fun pause()

    fun togglePlayback()

    fun setRecordedFile(file: String)

    fun getProgressLiveData(): MutableLiveData<*>

    fun getTimeLiveData(): LiveData<String>

    fun getPlaybackState(): MutableLiveData<*>

    fun getPlayerStateLiveData(): MutableLiveData<*>

    /** Tracking data of the file being played, for players that publish it; null if not. */
    fun getTrackingDataLD(): LiveData<List<com.zomato.ui.atomiclib.uitracking.TrackingData>?>? = null
}
