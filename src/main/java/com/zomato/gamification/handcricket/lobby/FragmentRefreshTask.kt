/*
 * Runnable that asks the lobby fragment to report its completely visible items.
 */
package com.zomato.gamification.handcricket.lobby

class FragmentRefreshTask(private val fragment: HCLobbyFragment) : Runnable {
    override fun run() {
        fragment.notifyCompletelyVisibleItemEvent()
    }
}
