package com.zomato.ui.lib.organisms.snippets.inforail.type5

/**
 * Listener of the type 5 info rail; the rail's button reports the bound rail data.
 */
interface InfoRailType5Interaction {
    fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?)
}
