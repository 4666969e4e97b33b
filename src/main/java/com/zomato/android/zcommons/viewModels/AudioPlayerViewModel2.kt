/*
 * Contract for an audio player view model that also acts as a seekbar change listener and an
 * AudioPlayerActions handler; callers set a file path, then call play(), and observe the seek,
 * position, time-text and error LiveData it exposes.
 */
package com.zomato.android.zcommons.viewModels

import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerActions

interface AudioPlayerViewModel2 : SeekBar.OnSeekBarChangeListener, AudioPlayerActions {
    fun getSeekPositions(): SingleLiveEvent<Int>
    fun getSeekToEvent(): SingleLiveEvent<Int>
    fun setFilePath(filePath: String)
    fun getTimeText(): MutableLiveData<String>
    fun getPositionLiveData(): MutableLiveData<Int>
    fun getErrorEvent(): LiveData<String>

    /** Plays the voice note: it becomes the player's file and playback starts. */
    fun playAudio(voiceNoteId: String) {
        setFilePath(voiceNoteId)
        play()
    }
}
