package com.zomato.ui.lib.organisms.snippets.inforail.type5

/**
 * Listener of the type 5 info rail; the rail's button reports the bound rail data.
 */
interface InfoRailType5Interaction {
    fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?)
    /** The rail's entry animation ended; the data is marked as already animated first. */
    fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?)
    fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?)
}
