package com.zomato.android.zmediakit.video.helper.viewhelper

/**
 * Implementations only render the mute state; the player itself decides it.
 */
interface VolumeButtonViewHelper {
    // Set up the click function of the mute button
    fun setClickListener()

    // Show the sound-on icon
    fun showSoundOn()

    // Show the sound-off icon
    fun showSoundOff()

    // Apply customisations to the view
    fun applyStyle()
}
