/*
 * Defines how an audio view and its playback logic talk. The view observes the LiveData fields for
 * state, position, duration, label, reset, analytics and play requests, and calls the methods to
 * load, prepare, toggle, pause, rewind and release. It also extends the SeekBar listener, so seek
 * bar drags go straight to the controller.
 */
package com.zomato.chatsdk.chatuikit.snippets.interaction

import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface AudioPlayerController : SeekBar.OnSeekBarChangeListener {
    val playerState: MutableLiveData<Int>
    val playbackPosition: MutableLiveData<Int>
    val duration: MutableLiveData<Int>
    val timeLabel: MutableLiveData<String>
    val resetEvent: LiveData<Void>
    val analyticsEvents: MutableLiveData<Pair<String, HashMap<String, String>>>
    val playRequested: MutableLiveData<Boolean>
    fun loadFile(filePath: String)
    fun preparePlayer(path: String?, autoPlay: Boolean)
    fun togglePlayback()
    fun resetPosition()
    fun release()
    fun setDuration(newDuration: Int)
    fun resetPlayer()
    fun pause()
    fun setBufferingState(buffering: Boolean)
}
