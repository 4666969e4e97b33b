package com.zomato.android.zmediakit.video.helper.viewhelper

/**
 * Positions and max share the player's time unit, narrowed to Int by implementations.
 */
interface SeekBarViewHelper {


    // Set up the SeekBar Listener to react to touch events
    fun setListener()

    // Update the seek bar's progress to the given position
    fun updateProgress(position: Long)

    // Set the enabled state of the Seek Bar
    fun setEnabled(enabled: Boolean)

    // Set the max value for the seekbar, ideally video length
    fun setMax(max: Long?)

    // Set the color tint of the seekbar's progress and thumb
    fun setColor(color: Int)

    // Stop any running progress animation and show the current position
    fun onPause()

    // Disable the seekbar
    fun disable()
}
