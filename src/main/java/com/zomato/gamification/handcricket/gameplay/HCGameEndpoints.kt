/*
 * Builds the two hand-cricket game URLs once, by appending fixed paths to the base URL that the
 * network config holds for one tag, and pairs them with a service instance for making the calls.
 */
package com.zomato.gamification.handcricket.gameplay

import com.zomato.commons.network.NetworkConfigHolder

class HCGameEndpoints(
    val service: HCGameService
) {
    companion object {
        val startGameUrl: String
        val updateStatusUrl: String

        init {
            val baseUrl = NetworkConfigHolder.getUrlForTag("Zomato")
            startGameUrl = baseUrl + "gw/gamification/hand-cricket/start-game"
            updateStatusUrl = baseUrl + "gw/gamification/hand-cricket/update-game-status"
        }
    }
}
