package com.zomato.android.zmediakit.video.helper.viewhelper

/**
 * Implementations drive a play/pause control and send clicks to the player.
 */
interface PlayButtonViewHelper {

    // Set up the click function of the play button
    fun setClickListener()

    // Show the play icon
    fun showPlayIcon()

    // Show the pause icon
    fun showPauseIcon()

    // Apply customisations to the view
    fun applyStyle()

}
